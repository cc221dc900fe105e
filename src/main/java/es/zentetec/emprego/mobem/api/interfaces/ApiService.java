package es.zentetec.emprego.mobem.api.interfaces;

import es.zentetec.emprego.mobem.api.responses.ValidTokenResponse;

import java.util.HashMap;

import io.reactivex.Single;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The remote texts by language, then by key
     */
    @GET
    Single<Response<HashMap<String, HashMap<String, String>>>> getTranslations(@Url String url);

    /**
     * Validates a session token on the sign-in server
     */
    @POST
    Call<ValidTokenResponse> openAMValidToken(@Url String url);
}
