/*
 * Declares the HTTP endpoints as a Retrofit interface, where each method returns a Call that runs
 * only when executed or enqueued, for example with a CallbackWrapper. Paths starting with a slash
 * resolve against the host root of the base URL in use, while relative paths such as GCMM are
 * appended to the base URL's path. Methods marked no-cache send a Cache-Control header asking
 * caches to revalidate.
 */
package api;

import com.calrofen.interurbanos.data.model.BikeStation;
import com.calrofen.interurbanos.data.model.Card;
import com.calrofen.interurbanos.data.model.CardErrorReport;
import com.calrofen.interurbanos.data.model.IncidentsResponse;
import com.calrofen.interurbanos.data.model.NewsList;
import com.calrofen.interurbanos.data.model.RouteList;
import com.calrofen.interurbanos.data.model.ServiceMapsData;
import com.calrofen.interurbanos.data.model.TimeList;
import com.calrofen.interurbanos.data.model.TimeScheduleList;
import com.calrofen.interurbanos.data.model.User;
import com.calrofen.interurbanos.data.model.journey.JourneyList;
import com.calrofen.interurbanos.data.network.pojo.CardRequest;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Definition of each REST endpoint to be available from the client.
 */
public interface ApiService {

    /**
     * Loads the service maps of a city.
     */
    @GET("/schemas/v2/{city}/servicemaps.json")
    Call<ArrayList<ServiceMapsData>> getServiceMaps(@Path("city") String city);

    /**
     * Form-encoded POST; Retrofit leaves out a field whose value is null instead of sending it
     * empty.
     */
    @POST("GCMM")
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    Call<User> registerUser(@Field(value = "deviceId") String deviceId,
                                          @Field("regid") String token,
                                          @Field("city") String city,
                                          @Field("platform") String platform);

    /**
     * stopCode is encoded = true, so its value goes into the path as given and a slash or percent
     * sign in it is not escaped; the other path values are escaped.
     */
    @GET("/v2/data/{city}/schedules/{transportType}/{stopCode}")
    Call<TimeScheduleList> getSchedules(@Path("city") String city,
                                                                  @Path("transportType") String transportType,
                                                                  @Path(value = "stopCode", encoded = true) String code);

    /**
     * mode travels as the Mode request header, not as a form field, and a null mode leaves the
     * header out.
     */
    @POST("31/api")
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    Call<TimeList> getTimes(@Field(value = "codStop") String code,
                                          @Field(value = "id") String idStop,
                                          @Field(value = "platform") String platform,
                                          @Field(value = "model") String model,
                                          @Field(value = "branch") String branch,
                                          @Field(value = "appversion") String appVersion,
                                          @Field(value = "language") String language,
                                          @Header("Mode") String mode);

    /**
     * The same fields as getTimes plus city, with the transport inserted into the relative path:
     * transport "bus" posts to 31/api/bus.
     */
    @POST("31/api/{transport}")
    @Headers("Cache-Control: no-cache")
    @FormUrlEncoded
    Call<TimeList> getTimesByTransport(@Path(value = "transport") String transport,
                                                         @Field("city") String city,
                                                         @Field(value = "codStop") String code,
                                                         @Field(value = "id") String idStop,
                                                         @Field(value = "platform") String platform,
                                                         @Field(value = "model") String model,
                                                         @Field(value = "branch") String branch,
                                                         @Field(value = "appversion") String appVersion,
                                                         @Field(value = "language") String language,
                                                         @Header("Mode") String mode);

    /**
     * The Card is written as the request body by the converter of whichever service runs this
     * call.
     */
    @Headers("Cache-Control: no-cache")
    @POST("/v3/{city}/cards")
    Call<Card> createCard(@Path("city") String city,
                                        @Body Card body);

    /**
     * The latlon and radius arguments are sent under the query names from and to, in that order.
     */
    @GET("/v2/data/{city}/routes/{transportType}")
    Call<RouteList> getRoutes(@Path("city") String city,
                                              @Path("transportType") String transportType,
                                              @Query(value = "from") String latlon,
                                              @Query(value = "to") String radius);

    /**
     * The int id is written in decimal into the path, so 42 gives bikes/42.
     */
    @GET("/v2/data/{city}/bikes/{id}")
    Call<BikeStation> getBikeStation(@Path("city") String cityName,
                                                     @Path("id") int id);

    @GET("/v2/data/{city}/bikes")
    Call<ArrayList<BikeStation>> getBikeStations(@Path("city") String city);

    /**
     * A relative path, so it is appended to the path of the base URL.
     */
    @GET("post/{city}/page/{page}")
    Call<NewsList> getNews(@Path("city") String city,
                                       @Path("page") int page);

    /**
     * A null stopCode leaves codStop out of the URL.
     */
    @GET("/v2/incidents/{city}/{transportType}")
    Call<IncidentsResponse> getIncidents(@Path("city") String city,
                                                            @Path("transportType") String transportType,
                                                            @Query(value = "codStop") String stopCode);

    /**
     * Each query value is passed as given, and any null one is left out.
     */
    @GET("/v21/data/{city}/journeys/{transportType}")
    Call<JourneyList> getJourneys(@Path("city") String city,
                                                      @Path("transportType") String transportType,
                                                      @Query(value = "from") String from,
                                                      @Query(value = "to") String to,
                                                      @Query(value = "date") String date,
                                                      @Query(value = "atHours") String atHours);


    /**
     * The device id goes as a query parameter, not as a header or a path segment.
     */
    @GET("/v3/{city}/cards")
    @Headers("Cache-Control: no-cache")
    Call<ArrayList<Card>> getCards(@Path("city") String city,
                                                       @Query(value = "deviceId") String deviceId);

    /**
     * Call<Void> discards any response body, so only the status reaches the caller.
     */
    @Headers("Cache-Control: no-cache")
    @POST("/v3/buckets")
    Call<Void> reportCardError(@Body CardErrorReport report);

    /**
     * A null id makes Retrofit throw IllegalArgumentException when the request is built, because
     * path values may not be null.
     */
    @PUT("/v3/{city}/cards/{id}")
    @Headers("Cache-Control: no-cache")
    Call<Card> updateCard(@Path("city") String city,
                                        @Path("id") Long id,
                                        @Body Card body);

    @HTTP(hasBody = true, method = "DELETE", path = "/v2.1/card/{city}?migration=true")
    @Headers("Cache-Control: no-cache")
    Call<Card> deleteCard(@Path("city") String city,
                                        @Body CardRequest body);

    /**
     * A body-carrying DELETE keyed by id, sending the Card along with it.
     */
    @HTTP(hasBody = true, method = "DELETE", path = "/v3/{city}/cards/{id}")
    @Headers("Cache-Control: no-cache")
    Call<Void> deleteCardById(@Path("city") String city,
                                                    @Path("id") Long id,
                                                    @Body Card body);
}
