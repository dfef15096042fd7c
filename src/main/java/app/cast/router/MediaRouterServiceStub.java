/*
 * Server side of a media-router binder interface. dispatchTransaction reads the arguments for
 * codes 1 to 11 from the request, acts on the MediaRouterStubImpl subclass or on the static state
 * under j5.f_2, and writes the reply. Codes 1 to 3 and 11 share callbacksBySelector: code 1 adds
 * adapters under a selector, codes 2 and 3 pass that selector's callbacks to the router, and code
 * 11 passes every callback on and then empties the map. Codes 4 to 10 read or change route state
 * and reply with a boolean, a string, an int or a bundle.
 */
package app.cast.router;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public abstract class MediaRouterServiceStub extends BinderStub {
    /**
     * Each case must read the request in the order the client wrote it and must write
     * writeNoException before any result value.
     */
    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        Bundle extras = null;
        switch (i) {
            case 1:
                // A null Bundle maps to the shared selector j5.e_2.c, so every request without a
                // selector uses the same key.
                Bundle bundle = AccessMyAccountViewModel.readParcelable(parcel, Bundle.CREATOR);
                IBinder readStrongBinder = parcel.readStrongBinder();
                MediaRouterCallback mediaRouterCallback = null;
                if (readStrongBinder != null) {
                    // A binder from the same process yields its local object directly, and a
                    // remote one is wrapped in MediaRouterCallbackProxy; a null binder leaves the
                    // adapter wrapping null.
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.cast.framework.internal.IMediaRouterCallback");
                    mediaRouterCallback = queryLocalInterface instanceof MediaRouterCallback ? (MediaRouterCallback) queryLocalInterface : new MediaRouterCallbackProxy(readStrongBinder);
                }
                // Codes 1, 2, 3 and 11 cast this, so they throw ClassCastException unless the
                // instance is a MediaRouterStubImpl.
                MediaRouterStubImpl mediaRouterStubImpl = (MediaRouterStubImpl) this;
                j5.e_2 selector = bundle != null ? new j5.e_2(bundle, null) : j5.e_2.c;
                // The set for a selector is created once, so later registrations under an equal
                // selector add to the same HashSet.
                if (!mediaRouterStubImpl.callbacksBySelector.containsKey(selector)) {
                    mediaRouterStubImpl.callbacksBySelector.put(selector, new HashSet());
                }
                ((Set) mediaRouterStubImpl.callbacksBySelector.get(selector)).add(new MediaRouterCallbackAdapter(mediaRouterCallback));
                parcel2.writeNoException();
                break;
            case 2:
                Bundle bundle2 = AccessMyAccountViewModel.readParcelable(parcel, Bundle.CREATOR);
                // Flags word, logged as hex below and OR-ed into the router record of each
                // callback.
                int readInt = parcel.readInt();
                MediaRouterStubImpl mediaRouterStubImpl2 = (MediaRouterStubImpl) this;
                j5.e_2 selector2 = bundle2 != null ? new j5.e_2(bundle2, null) : j5.e_2.c;
                // Every callback in the set that code 1 stored under an equal selector gets its
                // record in mediaRouter.b created or updated below.
                for (j5.f_2.a_2 callback : (Set<j5.f_2.a_2>) mediaRouterStubImpl2.callbacksBySelector.get(selector2)) {
                    j5.f_2 mediaRouter = mediaRouterStubImpl2.router;
                    if (selector2 == null) {
                        throw new IllegalArgumentException("selector must not be null");
                    } else if (callback != null) {
                        j5.f_2.a();
                        if (j5.f_2.c) {
                            Log.d("MediaRouter", "addCallback: selector=" + selector2 + ", callback=" + callback + ", flags=" + Integer.toHexString(readInt));
                        }
                        // Linear search by identity (==) for a record whose b is this callback;
                        // index ends at -1 when none matches.
                        ArrayList arrayList = mediaRouter.b;
                        int size = arrayList.size();
                        int index = 0;
                        while (true) {
                            if (index >= size) {
                                index = -1;
                                break;
                            } else if (((j5.f_2.b_2) arrayList.get(index)).b == callback) {
                                break;
                            } else {
                                index++;
                            }
                        }
                        // A missing record is appended and index moves to the new last entry, so
                        // the flag and selector merges below start from that record's initial
                        // values.
                        if (index < 0) {
                            j5.f_2.b_2 newRecord = new j5.f_2.b_2(mediaRouter, callback);
                            mediaRouter.b.add(newRecord);
                            index = mediaRouter.b.size() - 1;
                        }
                        j5.f_2.b_2 record = (j5.f_2.b_2) mediaRouter.b.get(index);
                        boolean changed = false;
                        // Only bits not already set count as a change. Example: record.d 0b01 and
                        // readInt 0b11 give 0b10, so record.d becomes 0b11; readInt 0b01 gives 0
                        // and nothing changes.
                        if (((~record.d) & readInt) != 0) {
                            record.d = readInt | record.d;
                            changed = true;
                        }
                        j5.e_2 currentSelector = record.c;
                        currentSelector.a();
                        selector2.a();
                        // The merge runs only when selector2.b holds an entry missing from the
                        // record's current b; a selector that is already covered leaves record.c
                        // untouched.
                        if (!currentSelector.b.containsAll(selector2.b)) {
                            j5.e_2.a_2 builder = new j5.e_2.a_2(record.c);
                            builder.a(selector2);
                            j5.e_2 mergedSelector;
                            // If the builder's list a is null the result is the shared selector
                            // j5.e_2.c; otherwise a new selector is built from a bundle holding
                            // that list under "controlCategories".
                            if (builder.a == null) {
                                mergedSelector = j5.e_2.c;
                            } else {
                                Bundle selectorBundle = new Bundle();
                                selectorBundle.putStringArrayList("controlCategories", builder.a);
                                mergedSelector = new j5.e_2(selectorBundle, builder.a);
                            }
                            record.c = mergedSelector;
                            changed = true;
                        }
                        // j5.f_2.d.f() runs at most once per callback, and only when that
                        // callback's flags or selector changed.
                        if (changed) {
                            j5.f_2.d.f();
                        }
                    } else {
                        throw new IllegalArgumentException("callback must not be null");
                    }
                }
                parcel2.writeNoException();
                break;
            case 3:
                Bundle bundle3 = AccessMyAccountViewModel.readParcelable(parcel, Bundle.CREATOR);
                MediaRouterStubImpl mediaRouterStubImpl3 = (MediaRouterStubImpl) this;
                j5.e_2 selector3 = bundle3 != null ? new j5.e_2(bundle3, null) : j5.e_2.c;
                // Each callback stored under the selector is passed to router.b; the map entry and
                // its set stay in place, unlike with code 11.
                for (j5.f_2.a_2 callback : (Set<j5.f_2.a_2>) mediaRouterStubImpl3.callbacksBySelector.get(selector3)) {
                    mediaRouterStubImpl3.router.b(callback);
                }
                parcel2.writeNoException();
                break;
            case 4:
                Bundle bundle4 = AccessMyAccountViewModel.readParcelable(parcel, Bundle.CREATOR);
                // Query flags: with bit 2 clear the k shortcut can answer true, and bit 1 makes
                // the scan pass over some routes.
                int readInt2 = parcel.readInt();
                j5.e_2 selector4 = bundle4 != null ? new j5.e_2(bundle4, null) : j5.e_2.c;
                if (selector4 == null) {
                    throw new IllegalArgumentException("selector must not be null");
                }
                j5.f_2.a();
                j5.f_2.d_2 globalRouter = j5.f_2.d;
                selector4.a();
                boolean matched = false;
                // An empty b list on the selector skips the scan, so the reply is 0.
                if (!selector4.b.isEmpty()) {
                    // Example: flags 0 with k true replies 1 without looking at any route, while
                    // flags 2 scans even when k is true.
                    if ((readInt2 & 2) == 0 && globalRouter.k) {
                        matched = true;
                    } else {
                        ArrayList<j5.f_2.g_2> routes = globalRouter.c;
                        int routeCount = routes.size();
                        for (int k = 0; k < routeCount; k++) {
                            j5.f_2.g_2 route = routes.get(k);
                            // With bit 1 set, the default route is looked up again for every
                            // route, and IllegalStateException is thrown while l is null.
                            if ((readInt2 & 1) != 0) {
                                j5.f_2.a();
                                j5.f_2.g_2 defaultRoute = j5.f_2.d.l;
                                if (defaultRoute == null) {
                                    throw new IllegalStateException("There is no default route.  The media router has not yet been fully initialized.");
                                }
                                // Skip the default route, routes of type 3 and audio-only routes provided by the system
                                if (defaultRoute == route || route.n == 3
                                        || (TextUtils.equals(route.a().b.a.getPackageName(), "android")
                                        && route.g("android.media.intent.category.LIVE_AUDIO")
                                        && !route.g("android.media.intent.category.LIVE_VIDEO"))) {
                                    continue;
                                }
                            }
                            // The first route for which c(selector4) returns true ends the scan
                            // with a reply of 1.
                            if (route.c(selector4)) {
                                matched = true;
                                break;
                            }
                        }
                    }
                }
                parcel2.writeNoException();
                // The boolean is sent as an int, 1 or 0, after the no-exception header.
                parcel2.writeInt(matched ? 1 : 0);
                break;
            case 5:
                // The first route in j5.f_2.d.c whose c equals the string is passed to j5.f_2.c;
                // when no route matches, nothing happens and the reply is still a plain success.
                String readString = parcel.readString();
                j5.f_2.a();
                for (j5.f_2.g_2 route : j5.f_2.d.c) {
                    if (route.c.equals(readString)) {
                        j5.f_2.c(route);
                        break;
                    }
                }
                parcel2.writeNoException();
                break;
            case 6:
                j5.f_2.a();
                // Passes the default route l to j5.f_2.c, and throws IllegalStateException while l
                // is null.
                j5.f_2.g_2 defaultRoute = j5.f_2.d.l;
                if (defaultRoute == null) {
                    throw new IllegalStateException("There is no default route.  The media router has not yet been fully initialized.");
                }
                j5.f_2.c(defaultRoute);
                parcel2.writeNoException();
                break;
            case 7:
                j5.f_2.a();
                // Replies 1 when the current route n has the same id c as the default route l,
                // otherwise 0; throws IllegalStateException if either route is null.
                j5.f_2.g_2 selectedRoute = j5.f_2.d.n;
                if (selectedRoute != null) {
                    j5.f_2.a();
                    String str = selectedRoute.c;
                    j5.f_2.g_2 systemDefaultRoute = j5.f_2.d.l;
                    if (systemDefaultRoute != null) {
                        boolean equals = str.equals(systemDefaultRoute.c);
                        parcel2.writeNoException();
                        int marker = AccessMyAccountViewModel.marker;
                        parcel2.writeInt(equals ? 1 : 0);
                        break;
                    } else {
                        throw new IllegalStateException("There is no default route.  The media router has not yet been fully initialized.");
                    }
                } else {
                    throw new IllegalStateException("There is no currently selected route.  The media router has not yet been fully initialized.");
                }
            case 8:
                String readString2 = parcel.readString();
                j5.f_2.a();
                // Takes the s bundle of the route whose c equals the id; if no route matches,
                // extras stays null.
                for (j5.f_2.g_2 route : j5.f_2.d.c) {
                    if (route.c.equals(readString2)) {
                        extras = route.s;
                        break;
                    }
                }
                parcel2.writeNoException();
                int marker = AccessMyAccountViewModel.marker;
                // A 0 means no bundle. Otherwise a 1 comes first and the bundle follows, written
                // with flag 1 (the Parcelable return-value flag), so the client reads the marker
                // before the bundle.
                if (extras == null) {
                    parcel2.writeInt(0);
                    break;
                } else {
                    parcel2.writeInt(1);
                    extras.writeToParcel(parcel2, 1);
                    break;
                }
            case 9:
                j5.f_2.a();
                // Replies with the id c of route n, and throws IllegalStateException while no
                // route is current.
                j5.f_2.g_2 currentRoute = j5.f_2.d.n;
                if (currentRoute != null) {
                    parcel2.writeNoException();
                    parcel2.writeString(currentRoute.c);
                    break;
                } else {
                    throw new IllegalStateException("There is no currently selected route.  The media router has not yet been fully initialized.");
                }
            case 10:
                // Replies with the fixed int 12451009 and reads nothing from the request.
                parcel2.writeNoException();
                parcel2.writeInt(12451009);
                break;
            case 11:
                MediaRouterStubImpl mediaRouterStubImpl5 = (MediaRouterStubImpl) this;
                // Every callback under every selector is passed to router.b before the map is
                // cleared, so no registration made by code 1 survives this code.
                for (Object callbacks : mediaRouterStubImpl5.callbacksBySelector.values()) {
                    for (j5.f_2.a_2 callback : (Set<j5.f_2.a_2>) callbacks) {
                        mediaRouterStubImpl5.router.b(callback);
                    }
                }
                mediaRouterStubImpl5.callbacksBySelector.clear();
                parcel2.writeNoException();
                break;
            default:
                // Unknown codes return false without touching either parcel.
                return false;
        }
        return true;
    }

    public MediaRouterServiceStub() {
        super("com.google.android.gms.cast.framework.internal.IMediaRouter");
    }
}
