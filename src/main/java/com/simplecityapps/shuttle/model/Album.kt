package com.simplecityapps.shuttle.model

data class Album(val name: String?, val albumArtist: String?, val friendlyArtistName: String?)
