/*
 * RxJava combiner that takes a map position and marker options, has the activity fill the options
 * for that position, and emits that same options object.
 */
package com.app.shanghai.metro.ui.stationdetails;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import io.reactivex.functions.BiFunction;

public final class StationMarkerBiFunction implements BiFunction {

	public final StationDetailsActivity activity;

	public StationMarkerBiFunction(final StationDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object apply(Object object, Object object2) {
		// The casts are unchecked. A first argument that is not a LatLng, or a second that is not
		// MarkerOptions, throws ClassCastException.
		MarkerOptions options = (MarkerOptions) object2;
		// The activity fills in the options; the same instance is passed on
		this.activity.createMarkerOptions((LatLng) object, options);
		return options;
	}
}
