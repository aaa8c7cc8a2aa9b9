package auth

// The user name and password an Emby server signs in with.
class EmbyCredentials(val username: String, val password: String)
