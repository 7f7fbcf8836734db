package com.app.shanghai.metro.ui.bom.widget;

import route.model.LineWithStations;

import io.reactivex.functions.BiFunction;

import java.util.List;

// Attaches the station list to its line and passes the line on.
public final class SelectDialogMerger implements BiFunction {
	/**
	 * The merger keeps no state, so one shared instance serves every stream.
	 */
	public static final SelectDialogMerger instance = new SelectDialogMerger();

	private SelectDialogMerger() {
	}

	@Override
	public final Object apply(Object lineObject, Object stations) {
		LineWithStations line = (LineWithStations) lineObject;
		SelectDialog.setLineStations(line, (List) stations);
		return line;
	}
}
