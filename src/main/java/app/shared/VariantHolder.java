/*
 * Bundles many unrelated helpers behind one class: each constructor sets kind and fills the two
 * untyped slots first and second with what one behaviour needs, and each method casts those slots
 * to the types it expects. Calling a method on an instance built for another behaviour therefore
 * fails with a ClassCastException. The larger groups store favorites, recent items and
 * last-visited routes or journeys through a ContentResolver with a FavoriteDataMapper. Others keep
 * work-id token maps guarded by a monitor object, count per-key lock holders, run dependency
 * queries on a Database, take a cross-process file lock, and log billing events. The rest are
 * small delegations for EditText input, image encoding, preferences and requests, and toString
 * only formats kinds 3 and 15.
 */
package app.shared;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import actions.TaskAction;

import analytics.EventReceiver;

import bindings.CardDetailBinding;

import bitmappool.ArrayPool;
import bitmappool.BitmapPool;

import bitmaps.BitmapResource;

import buffers.ByteBuffers;

import checks.Checks;

import collect.CollectionUtils;

import com.google.android.gms.internal.ads.n8_2;
import com.google.android.gms.internal.ads.p8_2;
import com.google.android.gms.internal.ads.tu;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.v7_2;
import com.google.android.gms.internal.play_billing.c2_2;
import com.google.android.gms.internal.play_billing.f0_2;
import com.google.android.gms.internal.play_billing.j2_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.z1_2;
import com.calrofen.interurbanos.data.model.LastVisitedRoute;
import com.calrofen.interurbanos.data.model.LastVisitedScheduledJourney;
import com.calrofen.interurbanos.data.model.favorites.Favorite;
import com.calrofen.interurbanos.data.model.favorites.FavoriteData;
import com.calrofen.interurbanos.data.model.favorites.RecentItem;

import controllers.Controller;

import creation.ConstructorCreators;
import creation.InstanceFactory;

import db.Database;
import db.SqlStatement;

import defaults.Defaults;

import deps.BikesMapDependencies;

import encoding.Encoding;

import endpoints.Destinations;

import app.favorites3.FavoriteDataMapper;
import app.favorites3.FavoritesUris;
import app.favorites3.LastVisitedRoutesUris;
import app.favorites3.LastVisitedScheduledJourneysUris;
import app.favorites3.RecentItemsUris;

import imaging.HeaderParser;
import imaging.Options;
import imaging.OrientationReader;
import imaging.ResourceEncoder;

import insets.InsetsValue;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import locks.LockEntry;

import logging.EventLogger;

import maps.CompactMap;

import pools.SynchronizedPool;

import prefs.PreferenceAdapter;
import prefs.PreferenceListener;

import refs.ReferenceArray;

import requests.Callbacks;
import requests.RequestSender;

import resources.BitmapFuture;

import results.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

import scripting.Environment;

import styles.Styleables;

import support.Component;

import tasks.Continuation;
import tasks.Task;

import textinput.EditTextHelper;

import textsupport.HelperDelegate;

import transport.TransportHub;

import work.WorkSpec;

public final class VariantHolder implements PreferenceListener, OrientationReader, ResourceEncoder, n8_2, Component, b0_2, Callbacks, Continuation, InstanceFactory {
   // Selects which of the behaviours below this instance serves.
   public int kind;
   /**
    * Primary object of the active behaviour, such as a ContentResolver, Database, lock map,
    * monitor object or EditText, depending on which constructor filled it.
    */
   public Object first;
   /**
    * Secondary object of the active behaviour, such as a FavoriteDataMapper, token map, pool,
    * logger or EditTextHelper; methods cast it without checking.
    */
   public Object second;

   /**
    * Builds a kind 20 instance from Defaults.HOLDER, whose first must be a BikesMapDependencies
    * and whose second must be a long array; Arrays.copyOf yields exactly ten longs, padding with
    * zeros or truncating.
    */
   public VariantHolder() {
      VariantHolder template = Defaults.HOLDER;
      this.kind = 20;
      this.first = new BikesMapDependencies((BikesMapDependencies)template.first);
      this.second = Arrays.copyOf((long[])template.second, 10);
   }

   // Takes a cross-process lock on a file in the app's files directory; returns null if it cannot be taken.
   public static VariantHolder acquireFileLock(Context context) {
      FileChannel channel;
      FileLock lock;
      Throwable error;
      // Each failure breaks out of this labelled block with error set, leaving non-null only what
      // was already opened, so the cleanup below closes exactly that.
      acquire: {
         try {
            File file = new File(context.getFilesDir(), "generatefid.lock");
            // Mode "rw" creates the lock file if it does not exist yet.
            channel = new RandomAccessFile(file, "rw").getChannel();
         } catch (IOException | Error | OverlappingFileLockException e) {
            error = e;
            channel = null;
            lock = null;
            break acquire;
         }

         try {
            // FileChannel.lock blocks until no other process holds the file lock; an overlapping
            // lock already held in this process throws OverlappingFileLockException instead.
            lock = channel.lock();
         } catch (IOException | Error | OverlappingFileLockException e) {
            error = e;
            lock = null;
            break acquire;
         }

         try {
            // On success first holds the channel and second holds the lock, the layout release()
            // casts to; the caller must call release() to free both.
            return new VariantHolder(channel, 23, lock);
         } catch (Error | OverlappingFileLockException e) {
            error = e;
         }
      }

      // Reached only on failure: the error is logged rather than thrown, and any errors while
      // undoing are swallowed, so the caller just gets null.
      Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", error);
      if (lock != null) {
         try {
            lock.release();
         } catch (IOException e) {
         }
      }

      if (channel != null) {
         try {
            channel.close();
         } catch (IOException e) {
         }
      }

      return null;
   }

   /**
    * Maps the cursor's current row without moving it, using the same column names that
    * addLastVisitedRoute writes; the id and date columns are not read.
    */
   public static LastVisitedRoute readLastVisitedRoute(Cursor cursor) {
      return new LastVisitedRoute(cursor.getString(cursor.getColumnIndex("origin_stop_code")),
            cursor.getString(cursor.getColumnIndex("origin_stop_name")),
            cursor.getInt(cursor.getColumnIndex("origin_stop_style")),
            cursor.getString(cursor.getColumnIndex("origin_stop_service")),
            cursor.getString(cursor.getColumnIndex("destination_stop_code")),
            cursor.getString(cursor.getColumnIndex("destination_stop_name")),
            cursor.getInt(cursor.getColumnIndex("destination_stop_style")),
            cursor.getString(cursor.getColumnIndex("destination_stop_service")));
   }

   /**
    * Unlike routes, journeys carry a single style column instead of one per stop, matching what
    * addLastVisitedScheduledJourney writes.
    */
   public static LastVisitedScheduledJourney readLastVisitedScheduledJourney(Cursor cursor) {
      return new LastVisitedScheduledJourney(cursor.getString(cursor.getColumnIndex("origin_stop_code")),
            cursor.getString(cursor.getColumnIndex("origin_stop_name")),
            cursor.getString(cursor.getColumnIndex("origin_stop_service")),
            cursor.getString(cursor.getColumnIndex("destination_stop_code")),
            cursor.getString(cursor.getColumnIndex("destination_stop_name")),
            cursor.getString(cursor.getColumnIndex("destination_stop_service")),
            cursor.getInt(cursor.getColumnIndex("style")));
   }

   /**
    * Needs a kind 1 instance so that second is an EditTextHelper; a null connection is returned as
    * null without reaching the delegate.
    */
   public final InputConnection createInputConnection(InputConnection connection, EditorInfo info) {
      EditTextHelper helper = (EditTextHelper)this.second;
      InputConnection wrapped;
      if (connection == null) {
         wrapped = null;
      } else {
         wrapped = ((HelperDelegate)helper.delegate).wrapInputConnection(connection, info);
      }

      return wrapped;
   }

   /**
    * Level 2 is Log.VERBOSE, so the formatted message is only written when verbose logging is
    * enabled for that tag.
    */
   public final void onMessageReceived(int id, Bundle extras) {
      String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
            Integer.valueOf(id), extras);
      if (Log.isLoggable("FirebaseCrashlytics", 2)) {
         Log.v("FirebaseCrashlytics", message, null);
      }

      // Messages without a name are dropped; missing params become an empty bundle, whose "_o"
      // lookup is null, so such events go to the second receiver.
      String name = extras.getString("name");
      if (name != null) {
         Bundle params = extras.getBundle("params");
         if (params == null) {
            params = new Bundle();
         }

         // Events from the "clx" origin go to the first receiver, all others to the second.
         EventReceiver receiver = (EventReceiver)("clx".equals(params.getString("_o")) ? this.first : this.second);
         // A null receiver drops the event silently.
         if (receiver != null) {
            receiver.onEvent(params, name);
         }
      }
   }

   /**
    * Decrements the holder count of the entry for safeKey under this instance's monitor; an entry
    * must exist and have at least one holder. For example, a count of 2 becomes 1 and the entry
    * stays; a count of 1 becomes 0, and the entry leaves the map and is offered back to the pool.
    */
   public final void releaseLock(String safeKey) {
      LockEntry entry;
      synchronized (this) {
         Object value = ((Map)this.first).get(safeKey);
         Checks.checkNotNull(value);
         entry = (LockEntry)value;
         int held = entry.interestedThreads;
         if (held < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                  + ", interestedThreads: " + entry.interestedThreads);
         }

         if ((entry.interestedThreads = held - 1) == 0) {
            LockEntry removed = (LockEntry)((Map)this.first).remove(safeKey);
            // The removed entry must be the one just decremented; anything else means the map was
            // changed without this monitor.
            if (!removed.equals(entry)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                     + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            SynchronizedPool pool = (SynchronizedPool)this.second;
            synchronized ((Queue)pool.queue) {
               // The pool keeps at most ten spare entries; extra ones are dropped.
               if (((Queue)pool.queue).size() < 10) {
                  ((Queue)pool.queue).offer(removed);
               }
            }
         }
      }

      // Unlocking happens after leaving this instance's monitor, once the bookkeeping is finished.
      entry.lock.unlock();
   }

   /**
    * Counterpart of acquireFileLock: the lock is released before the channel is closed, and an
    * IOException is logged, not thrown.
    */
   public final void release() {
      try {
         ((FileLock)this.second).release();
         ((FileChannel)this.first).close();
      } catch (IOException e) {
         Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
      }
   }

   /**
    * Every work-id method synchronizes on first, the monitor object a kind 5 instance creates;
    * returns null when no token exists for the id.
    */
   public final WorkSpec remove(WorkId id) {
      WorkSpec token;
      synchronized (this.first) {
         token = (WorkSpec)((Map)this.second).remove(id);
      }

      return token;
   }

   /**
    * Matches by workSpecId across all ids and returns the removed tokens in map order, or an empty
    * list when nothing matches.
    */
   public final List removeWorkSpecsById(String workSpecId) {
      List removed;
      synchronized (this.first) {
         Map tokens = (Map)this.second;
         LinkedHashMap matching = new LinkedHashMap<>();
         for (Map.Entry entry : (Set<Map.Entry>)tokens.entrySet()) {
            if (Intrinsics.areEqual(((WorkId)entry.getKey()).workSpecId, workSpecId)) {
               matching.put(entry.getKey(), entry.getValue());
            }
         }

         // Removal runs over a separate copy because removing from the map while iterating its
         // entry set would throw ConcurrentModificationException.
         for (WorkId id : (Set<WorkId>)matching.keySet()) {
            ((Map)this.second).remove(id);
         }

         removed = CollectionUtils.toList((Iterable)matching.values());
      }

      return removed;
   }

   /**
    * Get-or-create: the same id yields the same token until it is removed, so callers can rely on
    * one token per id.
    */
   public final WorkSpec tokenFor(WorkId id) {
      WorkSpec token;
      synchronized (this.first) {
         Map tokens = (Map)this.second;
         Object value = tokens.get(id);
         if (value == null) {
            value = new WorkSpec(id);
            tokens.put(id, value);
         }

         token = (WorkSpec)value;
      }

      return token;
   }

   /**
    * Writes each favorite's list position into user_order as one batch; for example, [id 7, id 3]
    * gives id 7 order 0 and id 3 order 1. An empty list applies an empty batch.
    */
   public final void updateFavoritesOrder(List favorites) throws OperationApplicationException, RemoteException {
      ArrayList<ContentProviderOperation> operations = new ArrayList<>();
      for (int index = 0; index < favorites.size(); index++) {
         ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(FavoritesUris.CONTENT_URI);
         builder.withSelection("id = ?", new String[]{String.valueOf(((Favorite)favorites.get(index)).getId())});
         builder.withValue("user_order", index);
         operations.add(builder.build());
      }

      ((ContentResolver)this.first).applyBatch("com.calrofen.interurbanos.favorites", operations);
   }

   /**
    * A null event is ignored, and any Throwable while building or sending is caught and only
    * logged, so logging can never fail the caller.
    */
   public final void log(z1_2 event) {
      if (event == null) {
         return;
      }

      try {
         f0_2 builder = o2_2.n();
         j2_2 info = (j2_2)this.first;
         // The info held in first is optional and is only attached when present.
         if (info != null) {
            builder.c();
            o2_2.p((o2_2)builder.C, info);
         }

         builder.c();
         o2_2.q((o2_2)builder.C, event);
         ((EventLogger)this.second).log((o2_2)builder.a());
      } catch (Throwable e) {
         com.google.android.gms.internal.play_billing.o_2.e("BillingLogger", "Unable to log.");
      }
   }

   /**
    * Runs every entry of the first map in ascending key order against one parameter object
    * wrapping dependencies, then every entry of the second map. Before each first-map call the
    * state is snapshotted; a result code of 2, or a result that is not a g_2 (code -1), restores
    * that snapshot. For example, if key 1 yields 2 and key 3 yields 0, key 1's changes are undone
    * and key 3's are kept.
    */
   public final void evaluate(Environment environment, BikesMapDependencies dependencies) {
      v7_2 params = new v7_2(dependencies);
      for (Integer key : (Set<Integer>)((TreeMap)this.first).keySet()) {
         com.google.android.gms.internal.measurement.c_2 snapshot = (com.google.android.gms.internal.measurement.c_2)((com.google.android.gms.internal.measurement.c_2)dependencies.state)
               .clone();
         com.google.android.gms.internal.measurement.n_2 result = ((com.google.android.gms.internal.measurement.o_2)((TreeMap)this.first)
               .get(key)).a(environment, Collections.singletonList(params));
         int code;
         if (result instanceof com.google.android.gms.internal.measurement.g_2) {
            code = o4_2.A(result.c());
         } else {
            code = -1;
         }

         // Only these results restore the state taken before the call.
         if (code != 2 && code != -1) {
            continue;
         }

         dependencies.state = snapshot;
      }

      // Second-map entries run only after all first-map entries and never restore the state.
      for (Integer key : (Set<Integer>)((TreeMap)this.second).keySet()) {
         com.google.android.gms.internal.measurement.n_2 result = ((com.google.android.gms.internal.measurement.o_2)((TreeMap)this.second)
               .get(key)).a(environment, Collections.singletonList(params));
         if (result instanceof com.google.android.gms.internal.measurement.g_2) {
            o4_2.A(result.c());
         }
      }
   }

   /**
    * Same flow as the other log overload; only the setter that attaches the event differs.
    */
   public final void log(c2_2 event) {
      if (event == null) {
         return;
      }

      try {
         f0_2 builder = o2_2.n();
         j2_2 info = (j2_2)this.first;
         if (info != null) {
            builder.c();
            o2_2.p((o2_2)builder.C, info);
         }

         builder.c();
         o2_2.m((o2_2)builder.C, event);
         ((EventLogger)this.second).log((o2_2)builder.a());
      } catch (Throwable e) {
         com.google.android.gms.internal.play_billing.o_2.e("BillingLogger", "Unable to log.");
      }
   }

   /**
    * Whatever B does with Integer.MAX_VALUE happens before the sync is scheduled.
    */
   @Override
   public final void onPreferenceUpdated(Preference preference) {
      ((PreferenceGroup)this.first).B(Integer.MAX_VALUE);
      PreferenceAdapter adapter = (PreferenceAdapter)this.second;
      Handler handler = adapter.handler;
      androidx.activity.i_2 runnable = adapter.syncRunnable;
      // Removing the pending runnable before posting it again coalesces several updates that
      // arrive before the handler runs into a single queued sync.
      handler.removeCallbacks(runnable);
      handler.post(runnable);
   }

   /**
    * Passes true with the status, error and body to the sender; the name and headers are ignored.
    */
   @Override
   public final void onComplete(String name, int status, Throwable error, byte[] body, Map headers) {
      ((RequestSender)this.second).handleResponse(true, status, error, body);
   }

   /**
    * Logs the URL held in first together with the error and reports null to the callback, so a
    * null result signals failure.
    */
   @Override
   public final void d(p8_2 error) {
      String description = error.toString();
      tu.g("Failed to load URL: " + (String)this.first + "\n" + description);
      ((ResultCallback)this.second).onResult(null);
   }

   /**
    * Collects "name=value" entries for the kind 15 toString; for example, add(5, "count") stores
    * "count=5", and a null value becomes "null".
    */
   public final void add(Object value, String name) {
      String entry = name + "=" + String.valueOf(value);
      ((List)this.first).add(entry);
   }

   /**
    * Reads under the same monitor as the other work-id methods, so it sees a consistent map.
    */
   public final boolean contains(WorkId id) {
      boolean containsKey;
      synchronized (this.first) {
         containsKey = ((Map)this.second).containsKey(id);
      }

      return containsKey;
   }

   @Override
   public final int getEncodeStrategy(Options options) {
      // Encoding decisions are left to the wrapped encoder in second.
      return ((ResourceEncoder)this.second).getEncodeStrategy(options);
   }

   /**
    * Binds the name held in second to value inside the environment held in first, then returns
    * that environment so calls can be chained.
    */
   @Override
   public final Environment h(com.google.android.gms.internal.measurement.n_2 value) {
      ((Environment)this.first).assign((String)this.second, value);
      return (Environment)this.first;
   }

   /**
    * The finally step rewinds the buffer whether parsing succeeds or throws, so the same buffer
    * can be read again from the start by the next parser.
    */
   @Override
   public final int readFrom(HeaderParser parser) throws IOException {
      try {
         return parser.getOrientation((ByteBuffer)this.first, (ArrayPool)this.second);
      } finally {
         ByteBuffers.rewind((ByteBuffer)this.first);
      }
   }

   @Override
   public final Task then(Object value) {
      Boolean flag = (Boolean)value;
      // The Boolean result of the previous task, this holder and 9 go into a TaskAction run on the
      // controller's executor; the returned task completes with that work.
      return ((Controller)this.second).executor.submit(new TaskAction(this, flag, 9));
   }

   /**
    * The drawable must be a BitmapDrawable; its bitmap is wrapped with the pool in first and the
    * encoder in second decides the result.
    */
   @Override
   public final boolean writeBitmapToFile(Object data, File file, Options options) {
      BitmapFuture resource = (BitmapFuture)data;
      return ((ResourceEncoder)this.second).writeBitmapToFile(
            new BitmapResource(((BitmapDrawable)resource.get()).getBitmap(), (BitmapPool)this.first), file, options);
   }

   /**
    * Reads the cursor's current row; type and data are parsed back by the mapper, the inverse of
    * the JSON that addFavorite and addRecentItem store.
    */
   public final Favorite readFavorite(Cursor cursor) {
      return new Favorite(cursor.getLong(cursor.getColumnIndex("id")),
            ((FavoriteDataMapper)this.second)
            .parse(cursor.getInt(cursor.getColumnIndex("type")), cursor.getString(cursor.getColumnIndex("data"))));
   }

   @Override
   public final Object newInstance() {
      try {
         // Any Exception is wrapped with the class name; an Error passes through unchanged.
         return ConstructorCreators.DEFAULT.create((Class)this.first);
      } catch (Exception e) {
         throw new RuntimeException("Unable to create instance of " + (Class)this.first
               + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
               e);
      }
   }

   /**
    * The cursor must be non-null; a cursor with no rows gives null rather than an empty list,
    * otherwise one item per row in cursor order.
    */
   public final ArrayList readRecentItems(Cursor cursor) {
      ArrayList items;
      if (cursor.moveToFirst()) {
         items = new ArrayList<>();
         do {
            items.add(new RecentItem(cursor.getLong(cursor.getColumnIndex("id")),
                  ((FavoriteDataMapper)this.second)
                  .parse(cursor.getInt(cursor.getColumnIndex("type")),
                  cursor.getString(cursor.getColumnIndex("data")))));
         } while (cursor.moveToNext());
      } else {
         items = null;
      }

      return items;
   }

   /**
    * Matches on both type and key and takes only the first matching row; a null cursor or no match
    * gives null, and the cursor is closed in finally even when a row is returned.
    */
   public final Favorite findFavorite(FavoriteData data) {
      Cursor cursor = ((ContentResolver)this.first)
            .query(FavoritesUris.CONTENT_URI, null, "type=? AND key=?", new String[]{String.valueOf(data.getType()), data.getKey()},
            null);
      if (cursor != null) {
         try {
            if (cursor.moveToFirst()) {
               return this.readFavorite(cursor);
            }
         } finally {
            cursor.close();
         }
      }

      return null;
   }

   /**
    * In SQL "prerequisite_id = NULL" is never true, so a null id binds NULL and yields an empty
    * list. The list is sized to the row count, and NULL column values stay as null entries.
    */
   public final ArrayList getDependentWorkIds(String prerequisiteId) {
      SqlStatement statement = SqlStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
      if (prerequisiteId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, prerequisiteId);
      }

      ((Database)this.first).checkAccess();
      Cursor cursor = DbUtils.query((Database)this.first, statement);
      ArrayList ids;
      try {
         ids = new ArrayList<>(cursor.getCount());
         while (cursor.moveToNext()) {
            ids.add(cursor.isNull(0) ? null : cursor.getString(0));
         }
      } finally {
         // The cursor and statement are released even when reading fails.
         cursor.close();
         statement.release();
      }

      return ids;
   }

   /**
    * A NumberKeyListener is returned unchanged; any other listener, null included, goes to the
    * delegate to be wrapped.
    */
   public final KeyListener getKeyListener(KeyListener listener) {
      return !(listener instanceof NumberKeyListener) ? ((HelperDelegate)((EditTextHelper)this.second).delegate).wrapKeyListener(listener) : listener;
   }

   public final List getRecentItems() {
      // Ordering by user_order descending puts the newest first, because addRecentItem stores the
      // current time there.
      Cursor cursor = ((ContentResolver)this.first).query(RecentItemsUris.CONTENT_URI, null, null, null, "user_order DESC");
      ArrayList items;
      try {
         items = this.readRecentItems(cursor);
      } catch (Throwable e) {
         // On failure the cursor is closed before the exception is rethrown; on success it is
         // closed below, and the result may be null when there are no rows.
         if (cursor != null && !cursor.isClosed()) {
            cursor.close();
         }

         throw e;
      }

      if (!cursor.isClosed()) {
         cursor.close();
      }

      return items;
   }

   @Override
   public final String toString() {
      switch (this.kind) {
      case 3:
         return "Bounds{lower=" + (InsetsValue)this.first + " upper=" + (InsetsValue)this.second + "}";
      // Prints the target's simple class name and the add() entries; with "a=1" and "b=2" the loop
      // appends "a=1", then ", " because index 0 is below size - 1, then "b=2", giving "Name{a=1,
      // b=2}".
      case 15: {
         StringBuilder builder = new StringBuilder(100);
         builder.append(this.second.getClass().getSimpleName());
         builder.append('{');
         int size = ((List)this.first).size();
         for (int index = 0; index < size; index++) {
            builder.append((String)((List)this.first).get(index));
            if (index < size - 1) {
               builder.append(", ");
            }
         }

         return builder.append('}').toString();
      }
      default:
         return super.toString();
      }
   }

   /**
    * The query yields 1 when no dependency row of this work spec points at a prerequisite whose
    * state is not 2, and the method returns true only for a non-zero first row. A work spec with
    * no dependencies, or a null id bound as NULL, counts 0 and so returns true.
    */
   public final boolean hasCompletedAllPrerequisites(String workSpecId) {
      SqlStatement statement = SqlStatement.acquire(1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
      if (workSpecId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, workSpecId);
      }

      ((Database)this.first).checkAccess();
      Cursor cursor = DbUtils.query((Database)this.first, statement);
      try {
         return cursor.moveToFirst() && cursor.getInt(0) != 0;
      } finally {
         cursor.close();
         statement.release();
      }
   }

   public final long addFavorite(FavoriteData data) throws OperationApplicationException, RemoteException {
      ((ContentResolver)this.first).delete(RecentItemsUris.CONTENT_URI, "key=?", new String[]{data.getKey()});
      ContentResolver resolver = (ContentResolver)this.first;
      Uri uri = FavoritesUris.CONTENT_URI;
      Cursor cursor = resolver.query(uri, null, null, null, "user_order");
      int count;
      try {
         // The current favorite count becomes the new row's user_order, placing it last; with
         // three favorites ordered 0 to 2, the new one gets 3.
         count = cursor.getCount();
      } finally {
         cursor.close();
      }

      ArrayList<ContentProviderOperation> operations = new ArrayList<>();
      ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
      builder.withValue("key", data.getKey());
      builder.withValue("type", data.getType());
      FavoriteDataMapper mapper = (FavoriteDataMapper)this.second;
      String json = mapper.gson.toJson(data);
      builder.withValue("data", json);
      builder.withValue("user_order", count);
      operations.add(builder.build());
      // Returns the new row id parsed from the URI of the batch's only result.
      return ContentUris.parseId(((ContentResolver)this.first).applyBatch("com.calrofen.interurbanos.favorites", operations)[0].uri);
   }

   public final long addLastVisitedRoute(LastVisitedRoute route) throws OperationApplicationException, RemoteException {
      ContentResolver resolver = (ContentResolver)this.first;
      Uri uri = LastVisitedRoutesUris.CONTENT_URI;
      // Sorting by date ascending makes the first row the oldest, and date is set from
      // System.currentTimeMillis on insert.
      Cursor cursor = resolver.query(uri, null, null, null, "date");
      try {
         // Keeps at most eight entries by dropping the oldest one.
         if (cursor.getCount() >= 8) {
            cursor.moveToFirst();
            // Only one row is deleted per call: with eight stored, one goes and the insert brings
            // the count back to eight.
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            ((ContentResolver)this.first).delete(uri, "id=?", new String[]{String.valueOf(id)});
         }
      } finally {
         cursor.close();
      }

      ArrayList<ContentProviderOperation> operations = new ArrayList<>();
      ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
      builder.withValue("origin_stop_code", route.getOriginStopCode());
      builder.withValue("origin_stop_name", route.getOriginStopName());
      builder.withValue("origin_stop_style", route.getOriginStopStyle());
      builder.withValue("origin_stop_service", route.getOriginStopService());
      builder.withValue("destination_stop_code", route.getDestinationStopCode());
      builder.withValue("destination_stop_name", route.getDestinationStopName());
      builder.withValue("destination_stop_style", route.getDestinationStopStyle());
      builder.withValue("destination_stop_service", route.getDestinationStopService());
      builder.withValue("date", System.currentTimeMillis());
      operations.add(builder.build());
      return ContentUris.parseId(((ContentResolver)this.first).applyBatch("com.calrofen.interurbanos.favorites", operations)[0].uri);
   }

   /**
    * Same capped insert as addLastVisitedRoute, applied to scheduled journeys with their single
    * style column.
    */
   public final long addLastVisitedScheduledJourney(LastVisitedScheduledJourney journey) throws OperationApplicationException, RemoteException {
      ContentResolver resolver = (ContentResolver)this.first;
      Uri uri = LastVisitedScheduledJourneysUris.CONTENT_URI;
      Cursor cursor = resolver.query(uri, null, null, null, "date");
      try {
         // Keeps at most eight entries by dropping the oldest one.
         if (cursor.getCount() >= 8) {
            cursor.moveToFirst();
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            ((ContentResolver)this.first).delete(uri, "id=?", new String[]{String.valueOf(id)});
         }
      } finally {
         cursor.close();
      }

      ArrayList<ContentProviderOperation> operations = new ArrayList<>();
      ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
      builder.withValue("origin_stop_code", journey.getOriginStopCode());
      builder.withValue("origin_stop_name", journey.getOriginStopName());
      builder.withValue("origin_stop_service", journey.getOriginStopService());
      builder.withValue("destination_stop_code", journey.getDestinationStopCode());
      builder.withValue("destination_stop_name", journey.getDestinationStopName());
      builder.withValue("destination_stop_service", journey.getDestinationStopService());
      builder.withValue("style", journey.getStyle());
      builder.withValue("date", System.currentTimeMillis());
      operations.add(builder.build());
      return ContentUris.parseId(((ContentResolver)this.first).applyBatch("com.calrofen.interurbanos.favorites", operations)[0].uri);
   }

   public final long addRecentItem(FavoriteData data) throws OperationApplicationException, RemoteException {
      // An item that is already a favorite is not recorded, and 0 is returned instead of a row id.
      if (this.findFavorite(data) != null) {
         return 0L;
      }

      ContentResolver resolver = (ContentResolver)this.first;
      Uri uri = RecentItemsUris.CONTENT_URI;
      // Deleting any row with the same key first makes re-adding an item move it to the newest
      // position instead of duplicating it.
      resolver.delete(uri, "key=?", new String[]{data.getKey()});
      ArrayList<ContentProviderOperation> operations = new ArrayList<>();
      ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(uri);
      builder.withValue("key", data.getKey());
      builder.withValue("type", data.getType());
      FavoriteDataMapper mapper = (FavoriteDataMapper)this.second;
      String json = mapper.gson.toJson(data);
      builder.withValue("data", json);
      // The current time as user_order makes newer items sort later here and first in
      // getRecentItems.
      builder.withValue("user_order", System.currentTimeMillis());
      operations.add(builder.build());
      ContentProviderResult[] results = ((ContentResolver)this.first).applyBatch("com.calrofen.interurbanos.favorites", operations);
      Cursor cursor = ((ContentResolver)this.first).query(uri, null, null, null, "user_order");
      try {
         // Keeps at most three recent items by dropping the oldest one.
         if (cursor.moveToFirst() && cursor.getCount() > 3) {
            cursor.moveToFirst();
            String[] selectionArgs = {cursor.getString(cursor.getColumnIndex("key"))};
            ((ContentResolver)this.first).delete(uri, "key=?", selectionArgs);
         }
      } finally {
         cursor.close();
      }

      return ContentUris.parseId(results[0].uri);
   }

   /**
    * Attribute index 14 defaults to true when absent; the TypedArray is recycled in finally before
    * the value reaches the delegate.
    */
   public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
      TypedArray array = ((EditText)this.first).getContext().obtainStyledAttributes(attrs, Styleables.EDIT_TEXT, defStyleAttr, 0);
      boolean enabled;
      try {
         enabled = array.hasValue(14) ? array.getBoolean(14, true) : true;
      } finally {
         array.recycle();
      }

      ((HelperDelegate)((EditTextHelper)this.second).delegate).setEnabled(enabled);
   }

   /**
    * Prepares the slots a kind needs: 5 a monitor and token map, 8 a lock map and pool, 16 two
    * ordered maps for evaluate, 20 dependencies and ten longs. Kind 11 leaves both slots null, and
    * any kind not listed gets a sixteen-slot ReferenceArray and a ReferenceQueue.
    */
   public VariantHolder(int kind) {
      this.kind = kind;
      switch (kind) {
      case 5:
         this.first = new Object();
         this.second = new LinkedHashMap<>();
         break;
      case 8:
         this.first = new HashMap<>();
         this.second = new SynchronizedPool(26, null);
         break;
      case 10:
         this.first = new AtomicReference<>();
         this.second = new CompactMap();
         break;
      case 11:
         break;
      case 16:
         this.first = new TreeMap<>();
         this.second = new TreeMap<>();
         break;
      case 20:
         this.first = new BikesMapDependencies(5);
         this.second = new long[10];
         break;
      default:
         Reference[] references = new Reference[16];
         ReferenceArray array = new ReferenceArray();
         array.references = references;
         array.count = 0;
         this.first = array;
         this.second = new ReferenceQueue<>();
         break;
      }
   }

   /**
    * The variant argument is ignored and both slots stay null.
    */
   public VariantHolder(int kind, int variant) {
      this.kind = kind;
   }

   /**
    * Kind 25 holds the resolver and a fresh mapper, the pair used by all the favorites,
    * recent-item and last-visited methods.
    */
   public VariantHolder(ContentResolver resolver) {
      this.kind = 25;
      this.first = resolver;
      this.second = new FavoriteDataMapper();
   }

   /**
    * If the transport cannot be set up, the logger is marked disabled and the instance is still
    * built; info may be null and is then not attached.
    */
   public VariantHolder(Context context, j2_2 info) {
      this.kind = 6;
      EventLogger logger = new EventLogger();
      try {
         TransportHub.initialize(context);
         logger.transport = TransportHub.getInstance().newFactory(Destinations.DEFAULT).getTransport("PLAY_BILLING_LIBRARY", new Encoding("proto"), CardDetailBinding.DEFAULT);
      } catch (Throwable e) {
         logger.disabled = true;
      }

      this.second = logger;
      this.first = info;
   }

   /**
    * Kind 3 keeps both insets bounds for toString.
    */
   public VariantHolder(WindowInsetsAnimation.Bounds bounds) {
      this.kind = 3;
      this.first = InsetsValue.from(bounds.getLowerBound());
      this.second = InsetsValue.from(bounds.getUpperBound());
   }

   /**
    * Kind 1 pairs the EditText with its helper for the input, key-listener and attribute methods.
    */
   public VariantHolder(EditText text) {
      this.kind = 1;
      this.first = text;
      this.second = new EditTextHelper(text);
   }

   /**
    * Kind 15 needs a non-null target, whose simple class name heads toString, and starts with no
    * entries.
    */
   public VariantHolder(Object target) {
      this.kind = 15;
      Intrinsics.checkNotNull(target);
      this.second = target;
      this.first = new ArrayList<>();
   }

   /**
    * The argument order here is first, kind, second, unlike the next constructor; acquireFileLock
    * relies on this order to put the channel in first and the lock in second.
    */
   public VariantHolder(Object first, int kind, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   /**
    * The argument order here is second, first, kind, the reverse of the constructor above.
    */
   public VariantHolder(Object second, Object first, int kind) {
      this.kind = kind;
      this.second = second;
      this.first = first;
   }

   /**
    * Kind 12 keeps the URL used in the failure message and the callback that then receives null.
    */
   public VariantHolder(String url, ResultCallback callback) {
      this.kind = 12;
      this.first = url;
      this.second = callback;
   }

   /**
    * Kind 0 holds the database used by the dependency queries, and second an adapter built with
    * this holder and the same database.
    */
   public VariantHolder(Database database) {
      this.kind = 0;
      this.first = database;
      this.second = new DependencyAdapter(this, database, 0);
   }
}
