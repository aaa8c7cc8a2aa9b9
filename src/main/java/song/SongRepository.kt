package song

interface SongRepository
