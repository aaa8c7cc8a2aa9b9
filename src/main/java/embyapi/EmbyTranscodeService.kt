package embyapi

// Emby's audio streaming API (Retrofit).
interface EmbyTranscodeService
