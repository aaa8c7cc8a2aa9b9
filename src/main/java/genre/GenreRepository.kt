package genre

interface GenreRepository
