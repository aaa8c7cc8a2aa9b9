package embyapi

// Emby's items API (Retrofit).
interface EmbyItemsService
