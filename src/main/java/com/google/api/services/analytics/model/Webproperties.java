/*
 * A GenericJson subclass whose b, d and clone overrides all forward to a(String, Object) or a().
 * Those two call the superclass b methods and cast the result to Webproperties, so callers keep
 * the concrete type.
 */
package com.google.api.services.analytics.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;

public final class Webproperties
        extends GenericJson {

    public Webproperties a(String paramString, Object paramObject)
    {
        return (Webproperties)super.b(paramString, paramObject);
    }

    public GenericJson b(String paramString, Object paramObject)
    {
        return a(paramString, paramObject);
    }

    public Object clone()
    {
        return a();
    }

    public GenericData d(String paramString, Object paramObject)
    {
        return a(paramString, paramObject);
    }

    public GenericData d()
    {
        return a();
    }
    public Webproperties a()
    {
        return (Webproperties)super.b();
    }

    public GenericJson b() { return a(); }
}
