/*
 * A typed GenericJson wrapper. Setting a field through b or d goes to a(String, Object), and
 * copying through clone, b() or d() goes to a(). Both a methods cast the superclass b result to
 * Webproperty$ParentLink, so the concrete type is kept.
 */
package com.google.api.services.analytics.model;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.GenericData;

public final class Webproperty$ParentLink
        extends GenericJson {

    public Webproperty$ParentLink a(String paramString, Object paramObject)
    {
        return (Webproperty$ParentLink)super.b(paramString, paramObject);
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

    public Webproperty$ParentLink a()
    {
        return (Webproperty$ParentLink)super.b();
    }

    public GenericJson b() { return a(); }
}
