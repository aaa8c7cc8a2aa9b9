package album

interface AlbumRepository
