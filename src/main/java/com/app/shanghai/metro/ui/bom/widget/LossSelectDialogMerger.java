package com.app.shanghai.metro.ui.bom.widget;

import route.model.LineWithStations;

import io.reactivex.functions.BiFunction;

import java.util.List;

// Attaches the station list to its line and passes the line on.
public final class LossSelectDialogMerger implements BiFunction {
	/**
	 * The merger keeps no state, so one shared instance serves every stream.
	 */
	public static final LossSelectDialogMerger instance = new LossSelectDialogMerger();

	private LossSelectDialogMerger() {
	}

	@Override
	public final Object apply(Object lineObject, Object stations) {
		LineWithStations line = (LineWithStations) lineObject;
		LossSelectDialog.setLineStations(line, (List) stations);
		return line;
	}
}
