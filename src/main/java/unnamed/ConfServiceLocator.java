package unnamed;

import com.google.gson.Gson;

import retrofit2.Retrofit;

/**
 * Process-wide holder of the conference REST service. The service is built on first use over the
 * shared HttpSender client, with the gateway address (ServerUrls.MAG_URL) as base URL, Gson bodies
 * and ApiCall return types; later calls return the same service.
 */
public class ConfServiceLocator {
    public static final ConfServiceLocator INSTANCE = new ConfServiceLocator();

    public ConferenceRestService conferenceService;

    private ConfServiceLocator() {
    }

    public static ConfServiceLocator getInstance() {
        return INSTANCE;
    }

    public synchronized ConferenceRestService getConferenceService() {
        if (conferenceService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ServerUrls.MAG_URL)
                    .client(HttpSender.getClient())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(CallAdapterFactory.create())
                    .build();
            conferenceService = retrofit.create(ConferenceRestService.class);
        }
        return conferenceService;
    }
}
