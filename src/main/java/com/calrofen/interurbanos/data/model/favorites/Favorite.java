/*
 * Holds a mutable pairing of a long id with a FavoriteData payload. The constructor and the setter
 * both reject null, so getFavoriteData never returns null.
 */
package com.calrofen.interurbanos.data.model.favorites;

import kotlin.jvm.internal.Intrinsics;

public final class Favorite {

    private long id;
    private FavoriteData favoriteData;

    public Favorite(long id, FavoriteData favoriteData) {
        Intrinsics.checkNotNullParameter(favoriteData, "favoriteData");
        this.id = id;
        this.favoriteData = favoriteData;
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final FavoriteData getFavoriteData() {
        return favoriteData;
    }

    /**
     * Repeats the constructor's null check, so the non-null rule also holds after construction.
     */
    public final void setFavoriteData(FavoriteData favoriteData) {
        Intrinsics.checkNotNullParameter(favoriteData, "<set-?>");
        this.favoriteData = favoriteData;
    }
}
