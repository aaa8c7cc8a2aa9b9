package plexapi

interface JellyfinItemsService
