package embyapi

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

// Emby's user API. The server address is the user's, so each call takes its full URL.
interface EmbyUserService {
    @POST
    suspend fun authenticateByName(
        @Url url: String,
        @Header("X-Emby-Authorization") authorization: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
