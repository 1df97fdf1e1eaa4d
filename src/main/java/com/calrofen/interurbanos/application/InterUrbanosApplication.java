/*
 * Starts the app's services when the process is created, and offers static helpers for analytics
 * and for reading encrypted assets. onCreate first stores the application context in the static
 * appContext. It then migrates the bundled data and initializes StopDatabase, FavouritesRepository
 * and RequestManager. Last, it starts GCM registration when Play Services is present and no
 * registration is stored for the current versionCode. The tracker, version and asset helpers read
 * appContext, so they cannot run before onCreate. The asset loaders go through decryptStream,
 * which layers a DES CipherInputStream and an ObjectInputStream over the opened asset.
 */
package com.calrofen.interurbanos.application;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders$AppViewBuilder;
import com.google.android.gms.analytics.HitBuilders$EventBuilder;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.calrofen.interurbanos.R;
import com.calrofen.interurbanos.datasource.database.DataInstaller;
import com.calrofen.interurbanos.datasource.database.FavouritesRepository;
import com.calrofen.interurbanos.datasource.database.StopDatabase;
import com.calrofen.interurbanos.datasource.preferences.AbonoRepository;
import com.calrofen.interurbanos.network.RequestManager;
import com.calrofen.interurbanos.network.requests.AbonoSaveRequest;

import io.fabric.sdk.android.Fabric;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Application class: sets up crash reporting, the data sources, analytics and GCM registration.
 */
public class InterUrbanosApplication extends Application {
  /**
   * Set only in onCreate and only when the Play Services check passes; otherwise it stays null.
   */
  public static GoogleCloudMessaging cloudMessaging;
  /**
   * Holds the id read in onCreate, or an empty string when no valid one is stored;
   * sendRegistration sends whatever this field holds.
   */
  String registrationId;


  /* Cache of analytics trackers */
  static HashMap<InterUrbanosApplication$TrackerName, Tracker> trackers = new HashMap<InterUrbanosApplication$TrackerName, Tracker>();

  @Override
  public void onCreate() {
    super.onCreate();
    /* Fabric init */
    Fabric.with(this, new Crashlytics());
    // Assigned before migrateData because migrateData and getAppVersion read the static context.
    appContext = getApplicationContext();
    migrateData();
    StopDatabase.init(appContext);

    FavouritesRepository.init(appContext);
    RequestManager.init(appContext);

    if (checkPlayServices()) {
      cloudMessaging = GoogleCloudMessaging.getInstance(this);
      registrationId = getStoredRegistrationId(appContext);
      // An empty id means none was stored or it was stored under a different versionCode, so a
      // fresh registration is started.
      if (registrationId.isEmpty()) {
        registerGcm();
      }
    } else {
      Log.i("TAG", "No valid Google Play Services APK found.");
    }
  }

  /**
   * Creates the tracker from the R.xml.analytics configuration on the first call and returns the
   * cached one afterwards; because the method is synchronized, two first calls cannot create two
   * trackers.
   */
  synchronized static Tracker getDefaultTracker() {
    if (!trackers.containsKey(InterUrbanosApplication$TrackerName.APP_TRACKER)) {
      Tracker t = GoogleAnalytics.getInstance(appContext).newTracker(R.xml.analytics);
      trackers.put(InterUrbanosApplication$TrackerName.APP_TRACKER, t);
    }

    return trackers.get(InterUrbanosApplication$TrackerName.APP_TRACKER);
  }

  /**
   * Hands the screen id and then an AppViewBuilder hit to the shared tracker; both calls run under
   * the class lock, so calls from two threads do not interleave.
   */
  public synchronized static void trackScreen(String pantallaId) {
    Tracker t = getDefaultTracker();
    t.a(pantallaId);
    t.a(new HitBuilders$AppViewBuilder().a());
  }

  public synchronized static void trackEvent(String categoría, String acción, String etiqueta) {
    Tracker t = getDefaultTracker();
    // The three strings are chained through the event builder in parameter order before the built
    // hit is passed to the tracker.
    t.a(new HitBuilders$EventBuilder().a(categoría).b(acción).c(etiqueta).a());
  }

  private void migrateData() {
    // 16 is the version of the bundled data
    if (16 > AbonoRepository.getDataVersion()) {
      try {
        DataInstaller.install(this);
        AbonoRepository.setDataVersion(16);
        StopDatabase.refresh(appContext);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private void registerGcm() {
    // Registration runs in GcmRegistrationTask, which is given this instance.
    new GcmRegistrationTask(this).execute(null, null, null);
  }

  /**
   * Checks whether the Google Play Services APK is available on the device and logs an error
   * if it is not.
   */
  private boolean checkPlayServices() {
    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
    // Any result other than SUCCESS makes the method return false, whether or not the error is
    // user-recoverable.
    if (resultCode != ConnectionResult.SUCCESS) {
      if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
        Log.e("TAG", "No se ha encontrado google play service.");
      } else {
        Log.e("TAG", "No se ha encontrado google play service.");
      }
      return false;
    }
    return true;
  }

  /**
   * Gets the current registration id for application on GCM service, if there is one.
   *
   * @return registration id, or empty string if none is stored or the app version changed.
   */
  private String getStoredRegistrationId(Context context) {
    String registrationId = AbonoRepository.getRegistrationId();
    if (registrationId.isEmpty()) {
      Log.i("TAG", "Registration not found.");
      return "";
    }
    // A registration stored by another app version is discarded.
    int registeredVersion = AbonoRepository.getAppVersion();
    int currentVersion = getAppVersion(context);
    // For example, an id stored under versionCode 5 is discarded once the installed versionCode is
    // 6, which makes onCreate register again.
    if (registeredVersion != currentVersion) {
      Log.i("TAG", "App version changed.");
      return "";
    }
    return registrationId;
  }

  private static int getAppVersion(Context context) {
    try {
      // The versionCode is read for the context's package through the static application context's
      // PackageManager; flag 0 asks for no extra package data.
      PackageInfo packageInfo = appContext.getPackageManager()
              .getPackageInfo(context.getPackageName(), 0);

      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // The checked lookup failure becomes an unchecked RuntimeException, so onCreate and
      // storeRegistrationId fail outright instead of using a default version.
      throw new RuntimeException("Could not get package name: " + e);
    }
  }

  /**
   * Sends the registration id to the server through the request manager.
   */
  final void sendRegistration() {
    // The request carries null as its first argument and the current registrationId field; both
    // listeners receive this instance.
    final AbonoSaveRequest abonoSaveRequest = new AbonoSaveRequest(
            null, registrationId, new RegistrationResponseListener(this), new RegistrationErrorListener(this));

    RequestManager.add(abonoSaveRequest);
  }

  /**
   * Stores the registration id and the app versionCode in the AbonoRepository.
   */
  final void storeRegistrationId(Context context, String regId) {
    // The id is saved with the current versionCode so that getStoredRegistrationId can reject it
    // after an upgrade; the registrationId field itself is not updated here.
    int appVersion = getAppVersion(context);
    Log.i("TAG", "Saving regId on app version " + appVersion);
    AbonoRepository.setRegistrationId(regId);
    AbonoRepository.setAppVersion(appVersion);
  }

  /**
   * Set in onCreate; getDefaultTracker, getAppVersion and the asset loaders dereference it, so
   * calling them before onCreate throws a NullPointerException.
   */
  public static Context appContext;

  /************************************************************************************************/
  /* Methods to decrypt the external data */
  /************************************************************************************************/

  public static List loadCifradoList() {
    // Reads one serialized List from the cifrado.dat asset; returns null when decryptStream gives
    // null or on an IOException or ClassNotFoundException, and closes the stream only after a
    // successful readObject.
    List cifrado = null;
    AssetManager am = appContext.getAssets();
    try {
      ObjectInputStream ois = decryptStream(am.open("cifrado.dat"));
      if (ois != null) {
        cifrado = (List) ois.readObject();
        ois.close();
      } else {
        cifrado = null;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return cifrado;
  }

  public static List loadAssetList() {
    // Same steps as loadCifradoList with its own asset name, returning null on the same failures.
    List arr = null;
    AssetManager am = appContext.getAssets();
    try {
      ObjectInputStream ois = decryptStream(am.open(""));
      if (ois != null) {
        arr = (List) ois.readObject();
        ois.close();
      } else {
        arr = null;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return arr;
  }

  public static List loadAssetList2() {
    // Follows loadCifradoList step for step, with the same null results on failure.
    List arr = null;
    AssetManager am = appContext.getAssets();
    try {
      ObjectInputStream ois = decryptStream(am.open(""));
      if (ois != null) {
        arr = (List) ois.readObject();
        ois.close();
      } else {
        arr = null;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return arr;
  }

  public static List loadAssetList3() {
    // Follows loadCifradoList step for step, with the same null results on failure.
    List arr = null;
    AssetManager am = appContext.getAssets();
    try {
      ObjectInputStream ois = decryptStream(am.open(""));
      if (ois != null) {
        arr = (List) ois.readObject();
        ois.close();
      } else {
        arr = null;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return arr;
  }

  public static ObjectInputStream decryptStream(InputStream inputEncrypted) {
    byte[] key = "".getBytes();
    DESKeySpec dks;
    SecretKey key2;
    SecretKeyFactory factory;
    Cipher cipher = null;
    try {
      // The key spec becomes a DES SecretKey through the factory and the cipher is set up for
      // decryption; if any step throws, the error is printed and cipher stays null.
      dks = new DESKeySpec(key);
      factory = SecretKeyFactory.getInstance("DES");
      key2 = factory.generateSecret(dks);
      cipher = Cipher.getInstance("DES");
      cipher.init(Cipher.DECRYPT_MODE, key2);
    } catch (InvalidKeyException e) {
      e.printStackTrace();
      System.err.println("[CRITICAL] Incryption chiper error");
    } catch (InvalidKeySpecException e) {
      e.printStackTrace();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (NoSuchPaddingException e) {
      e.printStackTrace();
    }
    ObjectInputStream objectInputStream = null;
    try {
      // The ObjectInputStream constructor reads the serialization header at once, so input that
      // does not decrypt to a valid stream fails here with an IOException and null is returned;
      // the caller must close the stream it gets back.
      objectInputStream = new ObjectInputStream(new CipherInputStream(inputEncrypted, cipher));
    } catch (IOException e) {
      System.err.println("[CRITICAL] Error decrypting data: " + e.getMessage());
      e.printStackTrace();
    }
    return objectInputStream;

  }
}
