package maplist

import android.content.Context
import api.ApiClient

/** Holds the client the service-map list loads the service maps through. */
class ServiceMapPresenter(val context: Context, val networkClient: ApiClient)
