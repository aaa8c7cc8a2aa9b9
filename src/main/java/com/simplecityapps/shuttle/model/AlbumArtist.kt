package com.simplecityapps.shuttle.model

data class AlbumArtist(val name: String?, val friendlyArtistName: String?)
