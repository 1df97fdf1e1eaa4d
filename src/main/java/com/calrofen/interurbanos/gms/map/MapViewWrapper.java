/*
 * A FrameLayout that, when inflated, turns its XML attributes into GoogleMapOptions. It hands
 * those options, with itself and the context, to a GoogleMapDelegate kept in the public map field.
 * createOptions reads the attributes through three TypedArrays over the same AttributeSet: one for
 * individual flags and values, one for the four bound coordinates, and one for the camera
 * position. Each array is recycled once its values are copied out.
 */
package com.calrofen.interurbanos.gms.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import kotlin.jvm.internal.Intrinsics;

import x9.GoogleMapDelegate;
import x9.MapViewStyleable;

public final class MapViewWrapper extends FrameLayout {

	/**
	 * Created once in the constructor and never reassigned.
	 */
	public final GoogleMapDelegate map;

	public MapViewWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, "context");
		// The options are built before the delegate, which receives null when the view has no
		// attributes.
		map = new GoogleMapDelegate(this, context, createOptions(context, attrs));
		setClickable(true);
	}

	/**
	 * Builds the map options from the XML attributes, or returns null when there are none.
	 */
	private static GoogleMapOptions createOptions(
			Context context,
			AttributeSet attrs) {
		Parcelable.Creator<GoogleMapOptions> creator = GoogleMapOptions.CREATOR;
		GoogleMapOptions options = null;
		// Without attributes, no options object is made and null goes back to the constructor.
		if (attrs != null) {
			TypedArray array = context.getResources().obtainAttributes(attrs, MapViewStyleable.ATTRIBUTES);
			options = new GoogleMapOptions();
			// Every attribute below is copied only when it is set in XML. Unset ones keep whatever
			// the new GoogleMapOptions already holds.
			if (array.hasValue(15)) {
				options.D = array.getInt(15, -1);
			}

			if (array.hasValue(25)) {
				options.B = array.getBoolean(25, false);
			}

			if (array.hasValue(24)) {
				options.C = array.getBoolean(24, false);
			}

			if (array.hasValue(16)) {
				options.G = array.getBoolean(16, true);
			}

			if (array.hasValue(18)) {
				options.K = array.getBoolean(18, true);
			}

			if (array.hasValue(20)) {
				options.R = array.getBoolean(20, true);
			}

			if (array.hasValue(19)) {
				options.H = array.getBoolean(19, true);
			}

			if (array.hasValue(21)) {
				options.J = array.getBoolean(21, true);
			}

			if (array.hasValue(23)) {
				options.I = array.getBoolean(23, true);
			}

			if (array.hasValue(22)) {
				options.F = array.getBoolean(22, true);
			}

			if (array.hasValue(13)) {
				options.L = array.getBoolean(13, false);
			}

			if (array.hasValue(17)) {
				options.M = array.getBoolean(17, true);
			}

			if (array.hasValue(0)) {
				options.N = array.getBoolean(0, false);
			}

			if (array.hasValue(4)) {
				options.O = array.getFloat(4, Float.NEGATIVE_INFINITY);
			}

			if (array.hasValue(3)) {
				options.P = array.getFloat(3, Float.POSITIVE_INFINITY);
			}

			if (array.hasValue(1)) {
				options.S = array.getColor(1, GoogleMapOptions.U);
			}

			if (array.hasValue(14)) {
				String mapId = array.getString(14);
				// A null or empty string leaves the field untouched.
				if (!(mapId == null || mapId.isEmpty())) {
					options.T = mapId;
				}
			}

			{
				// The bounds come from a second TypedArray over the same attributes. They are held
				// as nullable Floats so an unset coordinate can be told apart from a coordinate
				// set to 0.
				TypedArray boundsArray = context.getResources().obtainAttributes(attrs, MapViewStyleable.ATTRIBUTES);
				Float rawSouthwestLatitude;
				if (boundsArray.hasValue(11)) {
					rawSouthwestLatitude = boundsArray.getFloat(11, 0.0F);
				} else {
					rawSouthwestLatitude = null;
				}

				Float rawSouthwestLongitude;
				if (boundsArray.hasValue(12)) {
					rawSouthwestLongitude = boundsArray.getFloat(12, 0.0F);
				} else {
					rawSouthwestLongitude = null;
				}

				Float rawNortheastLatitude;
				if (boundsArray.hasValue(9)) {
					rawNortheastLatitude = boundsArray.getFloat(9, 0.0F);
				} else {
					rawNortheastLatitude = null;
				}

				Float rawNortheastLongitude;
				if (boundsArray.hasValue(10)) {
					rawNortheastLongitude = boundsArray.getFloat(10, 0.0F);
				} else {
					rawNortheastLongitude = null;
				}

				// Recycled as soon as the four coordinates are copied out.
				boundsArray.recycle();
				Float southwestLatitude = rawSouthwestLatitude;
				Float southwestLongitude = rawSouthwestLongitude;
				Float northeastLatitude = rawNortheastLatitude;
				Float northeastLongitude = rawNortheastLongitude;
				LatLngBounds bounds;
				// All four coordinates must be set. If any one is missing, for example when only
				// three are given, the field gets null rather than a partial box.
				if (southwestLatitude != null && southwestLongitude != null && northeastLatitude != null && northeastLongitude != null) {
					LatLng southwest = new LatLng((double) southwestLatitude, (double) southwestLongitude);
					LatLng northeast = new LatLng((double) northeastLatitude, (double) northeastLongitude);
					// LatLngBounds rejects a southwest latitude greater than the northeast
					// latitude, so that XML pairing raises an exception here.
					bounds = new LatLngBounds(southwest, northeast);
				} else {
					bounds = null;
				}

				options.Q = bounds;
				{
					// Unlike the bounds, each unset camera value falls back to 0.
					TypedArray cameraArray = context.getResources().obtainAttributes(attrs, MapViewStyleable.ATTRIBUTES);
					float latitude = 0.0F;
					if (cameraArray.hasValue(5)) {
						latitude = cameraArray.getFloat(5, 0.0F);
					}

					float longitude = 0.0F;
					if (cameraArray.hasValue(6)) {
						longitude = cameraArray.getFloat(6, 0.0F);
					}

					// If only zoom 12 is set, this target is (0, 0), and the camera below gets
					// zoom 12 with tilt 0 and bearing 0.
					LatLng target = new LatLng(latitude, longitude);
					float zoom = 0.0F;
					if (cameraArray.hasValue(8)) {
						zoom = cameraArray.getFloat(8, 0.0F);
					}

					float bearing = 0.0F;
					if (cameraArray.hasValue(2)) {
						bearing = cameraArray.getFloat(2, 0.0F);
					}

					float tilt = 0.0F;
					if (cameraArray.hasValue(7)) {
						tilt = cameraArray.getFloat(7, 0.0F);
					}

					cameraArray.recycle();
					// CameraPosition takes zoom, then tilt, then bearing, which differs from the
					// read order above. The position is set whenever attributes exist, even with
					// no camera attribute present, giving target (0, 0) and zoom 0.
					options.E = new CameraPosition(target, zoom, tilt, bearing);
				}

				// The first array stays open while both nested arrays are read, and it is recycled
				// last.
				array.recycle();
				return options;
			}
		} else {
			return options;
		}
	}
}
