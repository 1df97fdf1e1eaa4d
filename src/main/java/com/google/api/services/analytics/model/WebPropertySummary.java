/*
 * A typed GenericJson subclass in which every override leads into a(String, Object) or a(). Those
 * two call the superclass b methods and cast the result back to WebPropertySummary, so setter
 * chains and clone keep this type. Loading the class also runs Data.a on ProfileSummary.class
 * once.
 */
package com.google.api.services.analytics.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Data;
import com.google.api.client.util.GenericData;

public final class WebPropertySummary
        extends GenericJson {

    public WebPropertySummary a(String paramString, Object paramObject)
    {
        return (WebPropertySummary)super.b(paramString, paramObject);
    }

    public GenericJson b(String paramString, Object paramObject)
    {
        return a(paramString, paramObject);
    }

    public Object clone()
    {
        return a();
    }



    static {
        Data.a(ProfileSummary.class);
    }

    public GenericData d(String paramString, Object paramObject)
    {
        return a(paramString, paramObject);
    }

    public GenericData d()
    {
        return a();
    }
    public WebPropertySummary a()
    {
        return (WebPropertySummary)super.b();
    }

    public GenericJson b() { return a(); }
}
