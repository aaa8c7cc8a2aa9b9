package playlist

interface PlaylistRepository
