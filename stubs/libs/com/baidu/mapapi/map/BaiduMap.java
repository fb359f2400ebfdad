/*
 * Stand-in for the Baidu Map SDK's BaiduMap: the map's state kept in memory (overlays, info window,
 * my-location data, map status, listeners). Status changes are reported to the
 * OnMapStatusChangeListener on the main looper, as the real map does after drawing. getOverlays,
 * getInfoWindow, getMapStatus, getMyLocationData, clickMarker and clickMyLocation are not SDK
 * members: they let tests and the launcher read the map and stand for the user's taps on it.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnPolylineClickListener {
		boolean onPolylineClick(Polyline polyline);
	}

	public interface OnMyLocationClickListener {
		boolean onMyLocationClick();
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private InfoWindow infoWindow;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;
	// The map opens on Beijing, as the real map does without a chosen centre.
	private MapStatus mapStatus = new MapStatus(new LatLng(39.915119, 116.403963), 12);
	private OnMarkerClickListener markerClickListener;
	private OnMyLocationClickListener myLocationClickListener;
	private OnMapStatusChangeListener mapStatusChangeListener;

	BaiduMap() {
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		overlay.map = null;
	}

	/** Removes every overlay and the info window. */
	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		infoWindow = null;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
		reportStatusChange(mapStatus);
	}

	/** Moves at once; the change is reported as for setMapStatus. */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	private void reportStatusChange(final MapStatus status) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				OnMapStatusChangeListener listener = mapStatusChangeListener;
				if (listener != null) {
					listener.onMapStatusChangeStart(status);
					listener.onMapStatusChange(status);
					listener.onMapStatusChangeFinish(status);
				}
			}
		});
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
		myLocationClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		mapStatusChangeListener = listener;
	}

	/* Not in the SDK: read-back for tests and the launcher. */

	public List<Overlay> getOverlays() {
		return new ArrayList<Overlay>(overlays);
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public MyLocationData getMyLocationData() {
		return myLocationData;
	}

	/** A tap on a marker that is on the map: the current marker listener's answer, false if none. */
	public boolean clickMarker(Marker marker) {
		if (markerClickListener == null || !overlays.contains(marker)) {
			return false;
		}
		return markerClickListener.onMarkerClick(marker);
	}

	/** A tap on the my-location dot, which is shown only when enabled and given a position. */
	public boolean clickMyLocation() {
		if (myLocationClickListener == null || !myLocationEnabled || myLocationData == null) {
			return false;
		}
		return myLocationClickListener.onMyLocationClick();
	}
}
