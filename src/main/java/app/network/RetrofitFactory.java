/*
 * Builds a Retrofit instance on the given OkHttp client and host, with Gson converting bodies and
 * the RxJava2 call adapter letting service methods return Observables.
 */
package app.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {


    public   Retrofit createRetrofit(String host,OkHttpClient okHttpClient){
        Retrofit.Builder retrofitBuilder =new Retrofit.Builder();
        // Retrofit rejects a base URL that has path segments but does not end in '/'.
        retrofitBuilder.client(okHttpClient)
                .baseUrl(host)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofitBuilder.build();
    }
}
