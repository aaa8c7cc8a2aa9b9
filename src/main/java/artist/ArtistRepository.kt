package artist

interface ArtistRepository
