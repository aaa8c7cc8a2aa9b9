package com.simplecityapps.shuttle.model

class SmartPlaylist
