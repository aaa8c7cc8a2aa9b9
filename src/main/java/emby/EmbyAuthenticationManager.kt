package emby

import auth.EmbyCredentials
import embyapi.EmbyUserService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

// Signs in to the Emby server at the stored address and keeps the session in the credential store.
class EmbyAuthenticationManager(
    private val userService: EmbyUserService,
    val credentialStore: EmbyCredentialStore
) {
    // null signs out: the stored credentials and session are cleared.
    fun setCredentials(credentials: EmbyCredentials?) {
        credentialStore.store(credentials, null, null)
    }

    suspend fun authenticate(credentials: EmbyCredentials): Result<String> = runCatching {
        val address = checkNotNull(credentialStore.address) { "No Emby address" }
        val body = JSONObject().put("Username", credentials.username).put("Pw", credentials.password)
        val response = userService.authenticateByName(
            address.trimEnd('/') + "/Users/AuthenticateByName",
            "MediaBrowser Client=\"Android\", Device=\"Android\", DeviceId=\"android\", Version=\"1.0\"",
            body.toString().toRequestBody("application/json".toMediaType())
        )
        check(response.isSuccessful) { "Emby sign-in failed: HTTP ${response.code()}" }
        val result = JSONObject(response.body()!!.string())
        val accessToken = result.getString("AccessToken")
        credentialStore.store(credentials, result.getJSONObject("User").getString("Id"), accessToken)
        accessToken
    }
}
