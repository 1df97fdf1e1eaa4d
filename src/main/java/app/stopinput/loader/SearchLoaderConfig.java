/*
 * Holds what a stop search needs in order to run loaders: the callbacks controller, the loader
 * manager and loader id, and a style filter. It also holds a VisitDatabase wrapping the content
 * resolver, a ConcurrentQueryCache and a LineRegistry, each created new for every instance.
 * Subclasses decide in applyStyleFilter what a style list does. The callbacks call it when the
 * search text becomes empty.
 */
package app.stopinput.loader;

import android.content.ContentResolver;

import androidx.loader.app.LoaderManager;

import config.ConcurrentQueryCache;
import app.route.LineRegistry;
import storage.VisitDatabase;

import kotlin.jvm.internal.Intrinsics;

public abstract class SearchLoaderConfig {
   public final StopSearchLoaderCallbacks controller;
   public final int[] styleFilter;
   public final LoaderManager loaderManager;
   public final int loaderId;
   public final VisitDatabase resolver;
   /**
    * Consulted by the callbacks through getLine(style).hasStops() when choosing the query URI.
    */
   public final LineRegistry styleCache;
   public final ConcurrentQueryCache queryCache;

    public SearchLoaderConfig(StopSearchLoaderCallbacks controller, ContentResolver resolver, int loaderId, int[] styleFilter, LoaderManager loaderManager) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        this.controller = controller;
        this.loaderId = loaderId;
        this.styleFilter = styleFilter;
        this.loaderManager = loaderManager;
        this.resolver = new VisitDatabase(resolver);
        this.queryCache = new ConcurrentQueryCache();
        this.styleCache = new LineRegistry();
    }

    public abstract void applyStyleFilter(int[] styles);

}
