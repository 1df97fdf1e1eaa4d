package repositories;

import android.content.ContentResolver;

import api.ApiClient;
import app.cards.DeviceIdentity;
import stops.StopCursorMapper;

/** Where the time list gets its data: the API, the local stops and the device id. */
public final class TimesRepository {
    public final ApiClient networkClient;
    public final StopCursorMapper stopDataSource;
    public final DeviceIdentity deviceIdentity;

    public TimesRepository(ApiClient networkClient, ContentResolver contentResolver, DeviceIdentity deviceIdentity) {
        this.networkClient = networkClient;
        this.stopDataSource = new StopCursorMapper(contentResolver);
        this.deviceIdentity = deviceIdentity;
    }
}
