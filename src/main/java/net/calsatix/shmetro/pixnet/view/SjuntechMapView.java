/*
 * Shows a metro network map assembled from image tiles that are downloaded as a zip, with tappable
 * station markers, a station popup, a start/end route picker and a toggle to a second tile set
 * that carries overlaid markers and a scrolling message bar. Construction sets up the map widget
 * and binds the views, then starts a chain of network calls: token, then station info (which fills
 * the static MapState.stationMap and the per-line colors), then either a local reload or a zip
 * download followed by the reload. reloadMapLayers builds the layers under fixed ids 11 to 16 and
 * keeps them in static MapState fields, so they outlive this view and are re-added rather than
 * rebuilt. Taps on layer 11 open the popup, popup actions set startId/endId and swap marker icons,
 * and every user choice is reported through the ViewActions listener.
 */
package net.calsatix.shmetro.pixnet.view;

import abc.adapter.MapAdapter;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.ls.widgets.map.utils.PivotFactory;
import com.ls.widgets.map.model.MapLayer;
import com.ls.widgets.map.model.MapObject;
import com.ls.widgets.map.interfaces.OnMapTilesFinishedLoadingListener;
import com.ls.widgets.map.interfaces.OnMapTouchListener;
import abc.model.Station;
import abc.model.TosError;
import abc.model.TosInfo;
import com.ls.widgets.map.events.MapTouchedEvent;
import com.ls.widgets.map.events.ObjectTouchEvent;
import app.util.DensityUtil2;
import abc.util.MapInfoCache;
import abc.util.ZipUtils;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.calsatix.shmetro.pixnet.MapState;
import net.calsatix.shmetro.pixnet.R;
import net.calsatix.shmetro.pixnet.widget.CircleTextView;
import net.calsatix.shmetro.pixnet.widget.ScrollTextView;
import net.calsatix.shmetro.pixnet.widgets.map.MapWidget;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A single onClick handles every button and popup row registered in bindViews, dispatching on view
 * identity.
 */
public class SjuntechMapView extends RelativeLayout implements OnClickListener {
	private Context context;

	/**
	 * Field initializers run after the super constructor and before the constructor body, so the
	 * layout is already inflated and attached to this view when init() looks up its children; with
	 * a non-null root, inflate returns that root, so mainView is this view.
	 */
	private View mainView = inflate(getContext(), R.layout.sj_main_map, this);
	// 地图控件
	private MapWidget mapWidget;

	/**
	 * Twice the widget's map size, used by MarkerLoadTask to size the invisible underlay object
	 * that spans the whole station layer.
	 */
	private int mapPixelWidth;
	private int mapPixelHeight;

	/**
	 * Default station icon with alpha 0, so station markers are invisible but still present on
	 * layer 11; start/end markers are set back to it when a selection is cleared.
	 */
	private BitmapDrawable pointIcon;

	// 地图回调监听
	private ViewActions mapListener;

	/**
	 * Order matters: the status request is fired first (its response arrives later and needs the
	 * error layer), then each layer is created or re-added, and finally the static fields are
	 * re-read by id from the widget. Any exception aborts the remaining steps and is only logged.
	 */
	protected void reloadMapLayers() {
		try {
			// accessToken was set by the token response before the station-info response led here.
			this.requestTosInfo(accessToken);

			this.loadLineBackgroundTiles();// 底图线路
			this.loadTosBaseTiles();// tos底图层
			this.ensureTosErrorLayer();
			this.loadStationNameTiles();// 车站名图层

			this.initMapLayers();// 车站图层

			// Re-reading by id keeps the static fields pointing at the layer objects the current
			// widget holds.
			MapState.tosBaseLayer = mapWidget.getLayerById(12);
			MapState.tosErrorLayer = mapWidget.getLayerById(13);
			MapState.stationNameLayer = mapWidget.getLayerById(14);
			MapState.markerLayer = mapWidget.getLayerById(16);
			MapState.lineLayer = mapWidget.getLayerById(15);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private MapState mapState;

	/**
	 * Holds the access token and the map version string; an empty version means no usable local
	 * map and forces a download.
	 */
	private MapInfoCache infoCache;

	/**
	 * Station ids of the tapped start/end markers as decimal strings without a leading zero (from
	 * String.valueOf(selectedStationId)); null when unset. They are parsed back to ints to find
	 * the markers again.
	 */
	private String startId;
	private String endId;
	private ScrollTextView messageView;
	private RelativeLayout legendLayout;

	private ImageButton searchButton;
	private TextView startIdView;
	private ImageButton swapButton;
	private ImageView netmapIcon;
	private TextView endIdView;
	private LinearLayout searchLayout;
	private ImageView searchIcon;
	private ImageView infoCloseIcon;
	private ImageView fromToCloseIcon;
	private Button backButton;
	private ImageButton infoButton;

	private ImageButton tosButton;
	/**
	 * false means the line background is shown; onClick flips it only after the layer visibility
	 * swap succeeds.
	 */
	private boolean tosMode;

	private View popupView;
	private TextView dialogTitle;
	private LinearLayout stationInfoLayout;// 车站信息
	private LinearLayout startLayout;// 出发
	private LinearLayout endLayout; // 到达
	private LinearLayout lineImageLayout;

	private LinearLayout addFavLayout;// 添加到收藏

	/**
	 * Created in bindViews; null before init has reached that point.
	 */
	private PopupWindow popupWindow = null;
	// 标记地图加载状态
	private boolean mapLoading = false;
	/**
	 * Assigned in MarkerLoadTask.onPostExecute.
	 */
	ScaleHandler handler;
	private int baseWidth;
	private int baseHeight;
	/**
	 * Id of the last tapped station marker. Markers use Integer.valueOf of the 4-character station
	 * id, so lookups in stationMap pad it back, e.g. 312 becomes "0312".
	 */
	private Integer selectedStationId;
	/**
	 * Filled by MarkerLoadTask from the values of MapState.stationMap.
	 */
	List<Station> stations = new ArrayList<Station>();
	// 缓存线路颜色
	private Map<String, LineColor> lineColors = new HashMap<String, LineColor>();

	/**
	 * Route picker selections set from outside through setStartPoint/setEndPoint and used by the
	 * search button; they are separate from startId/endId, which track tapped markers.
	 */
	private PointSelection startPoint;
	private PointSelection endPoint;

	/**
	 * 处理图层大小的缩放
	 */
	class ScaleHandler extends Handler {
		public ScaleHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			if (mapWidget == null) {
				return;
			}
			// msg.what must be the id of an object in marker layer 16 and msg.obj a Double scale
			// factor. Example: baseWidth 40 and scale 1.5 give width 60, and the object is
			// positioned at (30, 30) when the height is also 60.
			int id = msg.what;
			double objScale = (Double) msg.obj;
			ensureMarkerLayer();
			MapObject d = MapState.markerLayer.getMapObject(id);
			int width = (int) (baseWidth * objScale);
			int height = (int) (baseHeight * objScale);
			d.setPosition(new Point(width / 2, height / 2));
			d.setWidth(width);
			d.setHeight(height);
			d.refresh();
			mapWidget.invalidate();
		}
	}

	/**
	 * 线路颜色信息
	 */
	private class LineColor {
		/**
		 * Both strings go through Color.parseColor, so they must be in a format it accepts or
		 * label creation throws.
		 */
		String color;
		String fontColor;
	}

	/**
	 * 选择点信息
	 */
	private class PointSelection {
		String stationId;
		String stationName;
	}

	public SjuntechMapView(Context context) {
		this(context, null);
	}

	public SjuntechMapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * MapState is created and initialised before init(), which takes the map widget from it; the
	 * cache name "SJ_MAP_INFO" scopes the stored token and version.
	 */
	public SjuntechMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.mapState = new MapState(context);
		mapState.init();

		this.infoCache = new MapInfoCache(context, "SJ_MAP_INFO");

		this.init();
	}

	/**
	 * 更新站点收藏状态
	 * 
	 * @param stationName
	 * @param isFav
	 */
	public void updateFavoriteState(String stationName, boolean isFav) {
		// No-op until a station has been tapped; stationName is only checked for null. popupWindow
		// exists once bindViews has run, and update() applies the changed icon and text to a popup
		// that is already showing.
		if (selectedStationId == null) {
			return;
		}
		if (stationName == null) {
			return;
		}
		if (isFav) {
			this.favIcon.setImageResource(R.mipmap.sj_ic_fav_remove);
			this.favText.setText("已收藏");
			popupView.postInvalidate();
			popupWindow.update();
		} else {
			this.favIcon.setImageResource(R.mipmap.sj_ic_fav_add);
			this.favText.setText("加入收藏");
			popupView.postInvalidate();
			popupWindow.update();
		}
	}

	/**
	 * 初始化地图
	 */
	private void init() {
		try {
			new MapAdapter();
			
			// FileDownloader must be set up before downloadMapZip calls FileDownloader.getImpl().
			FileDownloader.setup(context);

			LinearLayout rl = (LinearLayout) findViewById(R.id.mainLayout);
			// 实例化MapWidget
			mapWidget = mapState.getMapWidget();
			mapWidget.setBackgroundColor(Color.WHITE);
			// Makes the first tiles-finished callback centre the map exactly once.
			this.mapLoading = true;

			// addView throws IllegalStateException when the widget already has a parent, which can
			// happen because MapState supplies it; the catch fetches the widget again instead of
			// failing init.
			try {
				rl.addView(mapWidget);
			} catch (IllegalStateException e) {
				mapWidget = null;
				mapWidget = mapState.getMapWidget();
			}
			mapWidget.centerMap();
			// 注册界面相关事件
			this.bindViews();

			// 注册地图加载完成与点击事件监听器
			this.setMapListeners();
			// Starts the token, station info and tile loading chain; everything after this is
			// asynchronous.
			this.requestAccessToken();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * If the station layer survives in MapState it is simply re-added to the widget; otherwise
	 * markers are built asynchronously by MarkerLoadTask, which creates layer 11 in onPreExecute.
	 */
	private void initMapLayers() {
		pointIcon = (BitmapDrawable) getResources().getDrawable(
				R.mipmap.sj_point3);
		pointIcon.setAlpha(0);
		if (MapState.stationLayer != null) {
			mapWidget.addLayer(MapState.stationLayer);
		} else {
			mapPixelWidth = mapWidget.getMapWidth() * 2;
			mapPixelHeight = mapWidget.getMapHeight() * 2;
			MarkerLoadTask task = new MarkerLoadTask();
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		}
	}

	private void setMapListeners() {
		mapWidget.setOnMapTilesFinishLoadingListener(new OnMapTilesFinishedLoadingListener() {
			@Override
			public void onMapTilesFinishedLoading() {
				// The flag is cleared so later tile loads, such as after zooming, do not re-centre
				// the map.
				if (mapLoading) {
					mapLoading = false;
					mapWidget.centerMap();
				}
			}
		});

		mapWidget.setOnMapTouchListener(new OnMapTouchListener() {
			@Override
			public void onTouch(final MapWidget mapWidget, MapTouchedEvent motionEvent) {
				try {
					// Only the first touched object is considered; tapping where there is no
					// object dismisses the popup instead.
					if (motionEvent.getTouchedObjects().size() > 0) {
						ObjectTouchEvent entity = motionEvent.getTouchedObjects().get(0);
						
						long layerId = entity.getLayerId();
						
						Object arg = entity.getObjectId();

						Integer id = (Integer) arg;
						// Only layer 11 holds station markers; touches on other layers are ignored
						// and leave the popup as it is.
						if (layerId != 11) {
							return;
						}
						MapObject d = MapState.stationLayer.getMapObject(id);
						if (d != null) {
							// Keeps the first two children of the popup's line row and removes the
							// line labels added by the previous tap; the row must hold at least
							// two children.
							lineImageLayout.removeViews(2, lineImageLayout.getChildCount() - 2);
							selectedStationId = (Integer) (d.getId());
							
							String stationId = String.valueOf(d.getId());
							
							// Server station ids are 4 characters, while marker ids lost their
							// leading zero through Integer.valueOf, e.g. 312 becomes "0312".
							if (stationId.length() == 3) {
								stationId = "0" + stationId;
							}
							
							// A missing station or a line without a cached colour throws, which
							// the outer catch logs, and the popup is not shown.
							Station station = MapState.stationMap.get(stationId);
							String stationName = station.name;
							dialogTitle.setText((stationName == null ? "" : stationName));
							
							String lineTransfer = station.lineTransfer;
							
							// A transfer station lists its lines comma-separated, e.g. "1,2" adds
							// two coloured labels; colours are looked up by line id as a string.
							if (lineTransfer.contains(",")) {
								String[] split = lineTransfer.split(",");
								for (int i = 0; i < split.length; i++) {
									int lineId = Integer.parseInt(split[i]);
									lineImageLayout.addView(createCircleLabel(lineId, lineColors.get(lineId + "").color, lineColors.get(lineId + "").fontColor));
								}
							} else {
								lineImageLayout.addView(createCircleLabel(Integer.parseInt(lineTransfer), lineColors.get(lineTransfer).color, lineColors.get(lineTransfer).fontColor));
							}

							float scale = mapWidget.getScale();
							// Horizontal scroll offset in map units shrinks with zoom: scale 2
							// gives 25, scale 0.5 gives 100.
							double offsetX = 50.0 / scale;
							
							if (scale == 4) {
							} else if (scale == 3) {
								int width = 700 / (int) scale;
							} else if (scale == 2) {
							} else if (scale == 0.5) {
								int height = new BigDecimal(Integer.toString(700))
										.divide(new BigDecimal(Float.toString(scale))).intValue();
							}

							if (!popupWindow.isShowing()) {
								// Centred on the map widget and raised 280 px; an already showing
								// popup is kept and only its content changes.
								popupWindow.showAtLocation(mapWidget, Gravity.CENTER, 0, -280);
							}

							if (mapListener != null) {
								// Passes the tapped station's id and name to the listener's
								// showError; ids below 1000 get a leading "0" so they match the
								// 4-character keys.
								mapListener.showError(String.valueOf(selectedStationId), MapState.stationMap.get(selectedStationId < 1000 ? ("0" + String.valueOf(selectedStationId)) : String.valueOf(selectedStationId)).name);
							}
							// 将地图移动到点击位置，横向按缩放比例偏移
							mapWidget.scrollMapTo(motionEvent.getX() + (int) offsetX, motionEvent.getY());
						}
					} else if (popupWindow != null) {
						// popupWindow can still be null if init failed before bindViews.
						if (popupWindow.isShowing()) {
							popupWindow.dismiss();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Empty until the token response arrives; it is then passed down to every later request.
	 */
	String accessToken = "";

	/**
	 * 请求访问令牌
	 */
	private void requestAccessToken() {
		// Client-credentials token request against MapState.authServer, sent as a GET with all
		// parameters in the query string.
		String tokenUrl = MapState.authServer + "/oauth/token?grant_type=client_credentials&scope=select&client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET";
		StringRequest jsonObjectRequest = new StringRequest(
				tokenUrl, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							// optString yields "" when the key is missing, so only a non-blank
							// token is cached; station info is requested in either case.
							accessToken = json.optString("access_token");

							if (accessToken != null && !accessToken.trim().equals("")) {
								infoCache.saveToken(accessToken);
							}

							requestStationInfo(accessToken);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						// remove is false, so a network failure keeps the cached map and version.
						showError("网络错误", false);
						System.out.println("=================error:" + error);
					}
				});

		// Each request builds its own Volley queue from the application context, so the queue does
		// not hold this view's context.
		RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
		queue.add(jsonObjectRequest);
	}

	/**
	 * 请求站点信息
	 * 
	 * @param accessToken
	 */
	private void requestStationInfo(String accessToken) {
		RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
		// Version saved after the last successful unzip, or "" if none or if showError cleared it;
		// it is sent to the server and compared with the returned version.
		final String cachedVersion = this.infoCache.getVersion();
		String stationInfoUrl = MapState.mapServer + "/api/getMapStationInfo/v1?deviceTypes=1&version="
				+ cachedVersion + "&access_token=" + accessToken;

		StringRequest stationRequest = new StringRequest(
				stationInfoUrl, new Response.Listener<String>() {
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							JSONObject mapInfo = json.optJSONObject("mapInfo");
							// A response without mapInfo throws here, and the catch treats it like
							// a failed download: mapDir is deleted and the version cleared.
							String version = mapInfo.optString("version");
							JSONArray stationInfo = json.optJSONArray("stationInfo");

							if (stationInfo != null && stationInfo.length() > 0) {
								for (int i = 0; i < stationInfo.length(); i++) {
									JSONObject item = stationInfo
											.optJSONObject(i);

									Station stationItems = new Station();
									// The server's id string is kept as is and used as the
									// stationMap key; a non-numeric pointX or pointY throws and
									// aborts the whole response.
									stationItems.stationId = (item.optString("statId"));
									stationItems.lineTransfer = (item
											.optString("lineTransfer"));
									stationItems.name = (item.optString("name"));
									String enName = item.optString("ename");
									stationItems.line = (item.optString("line"));
									stationItems.x = (Integer.parseInt(item
											.optString("pointX")));
									stationItems.y = (Integer.parseInt(item
											.optString("pointY")));
									String color = item.optString("color");
									String fontColor = item
											.optString("fontColor");

									MapState.stationMap.put(stationItems.stationId, stationItems);

									// The first station seen on each line sets that line's
									// colours; later entries for the same line are ignored.
									if (!lineColors
											.containsKey(stationItems.line)) {
										LineColor lineColor = new LineColor();
										lineColor.color = item
												.optString("color");
										lineColor.fontColor = item
												.optString("fontColor");
										lineColors.put(stationItems.line,
												lineColor);
									}
								}
							}

							File tmp = new File(MapState.mapDir);

							// Local files are reused only when a version was cached, it equals the
							// server's version and mapDir has at least one entry; with an empty
							// cached version the zip is always downloaded.
							if (!cachedVersion.equals("")
									&& cachedVersion.equals(version)
									&& (tmp.listFiles() != null)
									&& !(tmp.listFiles().length == 0)) {
								// 版本一致且本地文件存在时直接加载
								reloadMapLayers();

							} else {
								String mapUrl = mapInfo.optString("zipUrl");
								// 下载压缩文件
								downloadMapZip(mapUrl, MapState.mapDir,
										version);
							}
						} catch (Exception e) {
							e.printStackTrace();
							showError("下载解压失败", true);
						}

					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						showError("网络异常", false);
					}
				});
		queue.add(stationRequest);
	}

	/**
	 * The download goes into the directory path with forced re-download. On completion the zip is
	 * unpacked into that directory, and only then is the version saved and the map rebuilt, so a
	 * failed unzip leaves no version that would skip the next download.
	 */
	private void downloadMapZip(String mapUrl, final String path,
			final String version) {
		BaseDownloadTask task = FileDownloader.getImpl().create(mapUrl);
		task.setPath(path, true);
		task.setForceReDownload(true);

		task.setListener(new FileDownloadListener() {
			@Override
			protected void completed(BaseDownloadTask task) {
				try {
					// getTargetFilePath is the downloaded zip inside the directory given to
					// setPath, and getPath is that directory.
					ZipUtils.unzip(new File(task.getTargetFilePath()), task.getPath());
					// 记录缓存key
					infoCache.saveVersion(version);
					reloadMapLayers();
				} catch (Exception e) {
					showError("文件资源解压失败", true);
					e.printStackTrace();
				}

			}

			@Override
			protected void error(BaseDownloadTask task, Throwable e) {
				// Download failure clears the cached version, so the next start tries again.
				showError("文件资源下载失败", true);
			}

			@Override
			protected void blockComplete(BaseDownloadTask task) {

			}

			@Override
			protected void connected(BaseDownloadTask task, String errMsg, boolean isReplace,
					int state, int speed) {

			}

			@Override
			protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

			}

			@Override
			protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

			}

			@Override
			protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

			}

			@Override
			protected void retry(BaseDownloadTask task, Throwable e, int soFarBytes,
					int totalBytes) {

			}

			@Override
			protected void warn(BaseDownloadTask task) {

			}

		});
		task.start();
	}

	/**
	 * Shows the message through the listener's showToast. With remove true, mapDir is deleted and
	 * the version cleared; the empty version alone sends the next station-info response into the
	 * download branch.
	 */
	private void showError(String string, boolean remove) {
		try {
			if (this.mapListener != null) {
				this.mapListener.showToast(string);
			}

			if (remove) {
				File file = new File(MapState.mapDir);

				if (file.exists()) {
					file.delete();
				}

				this.infoCache.saveVersion("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载tos底图
	 */
	private void loadTosBaseTiles() {
		// Reads a 10-column by 15-row grid from tos_base/column_row.png, each tile drawn at twice
		// its bitmap size. Columns advance px by the tile's doubled width, rows advance py by the
		// last decoded tile's doubled height; e.g. 256 px tiles sit 512 map units apart. The layer
		// starts hidden until TOS mode is switched on.
		try {
			if (MapState.tosBaseLayer != null) {
				MapLayer layer = MapState.tosBaseLayer;
				layer.setScale(this.mapWidget.getScale());
				this.mapWidget.addLayer(layer);
				return;
			}

			// Layer 12; an existing layer is only rescaled to the current zoom and re-added above,
			// never rebuilt.
			MapState.tosBaseLayer = this.mapWidget.createLayer(12);
			MapState.tosBaseLayer.setVisible(false);
			if (MapState.tosBaseLayer.getMapObjectCount() != 0) {
				return;
			}

			int lx = 10;
			int ly = 15;
			Bitmap bitmap = null;
			BitmapDrawable bmpDraw = null;
			BitmapFactory.Options option = null;

			// 标记区域宽度初始值
			double px = 0.0D;
			// 标记区域高度初始值
			double py = 0.0D;

			for (int i = 0; i < ly; i++) {
				px = 0.0D;

				for (int j = 0; j < lx; j++) {
					try {
						context.getAssets();
						bmpDraw = null;
						option = new BitmapFactory.Options();
						option.inDither = false;
						option.inPreferredConfig = null;
						option.inPurgeable = true;
						option.inInputShareable = true;
						option.inSampleSize = 1;

						// File names are column then row, e.g. j=3, i=7 reads tos_base/3_7.png.
						bitmap = BitmapFactory.decodeStream(
								new FileInputStream(MapState.mapDir
										+ "/tos_base/" + j + "_" + i + ".png"),
								null, option);

						bmpDraw = new BitmapDrawable(getResources(), bitmap);

						MapObject marker = new MapObject(
								"tos" + j, bmpDraw, new Point((int) px,
										(int) py), PivotFactory.createPivotPoint(
										bmpDraw, PivotFactory.PivotPosition.PIVOT_TOP_LEFT), false,
								false);

						marker.setWidth(bitmap.getWidth() * 2);
						marker.setHeight(bitmap.getHeight() * 2);
						MapState.tosBaseLayer.addMapObject(marker);

						px += Math.ceil(bitmap.getWidth() * 2);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				// bmpDraw is reset before every tile, so it is null here when the last tile of the
				// row failed; that ends the grid.
				if (bmpDraw == null) {
					return;
				}

				py += Math.ceil(bitmap.getHeight() * 2);
			}
		} catch (Exception ex) {
			return;
		}
	}

	/**
	 * 加载Tos错误信息图层
	 */
	private void ensureTosErrorLayer() {
		// Layer 13 is created once and hidden; setTosErrorList fills it and the TOS toggle shows
		// it.
		if (MapState.tosErrorLayer == null) {
			MapState.tosErrorLayer = this.mapWidget.createLayer(13);
			MapState.tosErrorLayer.setVisible(false);
		}
	}

	/**
	 * 加载标记缩放图层
	 */
	private void ensureMarkerLayer() {
		// Layer 16 is rescaled and re-added when it already exists, otherwise created;
		// ScaleHandler needs it before looking up objects.
		if (MapState.markerLayer != null) {
			MapLayer layer = MapState.markerLayer;
			layer.setScale(this.mapWidget.getScale());
			this.mapWidget.addLayer(layer);
			return;
		}

		MapState.markerLayer = this.mapWidget.createLayer(16);
	}

	/**
	 * 加载线路背景图层
	 */
	private void loadLineBackgroundTiles() {
		// Same 10 by 15 doubled tile grid as the TOS base, read from line_bg into layer 15, and
		// visible by default. Here py is advanced before the end-of-grid check, so if no tile
		// decoded at all the null bitmap throws and the outer catch ends the load.
		try {
			if (MapState.lineLayer != null) {
				MapLayer layer = MapState.lineLayer;
				layer.setScale(this.mapWidget.getScale());
				this.mapWidget.addLayer(layer);
				return;
			}

			MapState.lineLayer = this.mapWidget.createLayer(15);

			int lx = 10;
			int ly = 15;

			Bitmap bitmap = null;
			BitmapDrawable bmpDraw = null;
			BitmapFactory.Options option = null;

			double px = 0.0D;
			double py = 0.0D;

			for (int i = 0; i < ly; i++) {
				px = 0.0D;

				for (int j = 0; j < lx; j++) {
					try {
						context.getAssets();
						bmpDraw = null;
						option = new BitmapFactory.Options();
						option.inDither = false;
						option.inPreferredConfig = null;
						option.inPurgeable = true;
						option.inInputShareable = true;
						option.inSampleSize = 1;

						FileInputStream inputStream = new FileInputStream(MapState.mapDir
								+ "/line_bg/" + j + "_" + i + ".png");
						bitmap = BitmapFactory.decodeStream(inputStream,
								null, option);

						// The stream is closed right after decoding, since the bitmap no longer
						// needs it.
						inputStream.close();

						bmpDraw = new BitmapDrawable(getResources(), bitmap);

						MapObject marker = new MapObject(
								"line" + j, bmpDraw, new Point((int) px,
										(int) py), PivotFactory.createPivotPoint(
										bmpDraw, PivotFactory.PivotPosition.PIVOT_TOP_LEFT), false,
								false);

						marker.setWidth(bitmap.getWidth() * 2);
						marker.setHeight(bitmap.getHeight() * 2);
						MapState.lineLayer.addMapObject(marker);

						px += Math.ceil(bitmap.getWidth() * 2);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}

				py += Math.ceil(bitmap.getHeight() * 2);

				if (bmpDraw == null) {
					return;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	/**
	 * 加载站点名称图层
	 */
	private void loadStationNameTiles() {
		// Station-name tiles in layer 14 from the statname folder, same grid and doubling; a tile
		// that fails is skipped silently with continue.
		try {
			if (MapState.stationNameLayer != null) {
				MapLayer layer = MapState.stationNameLayer;
				layer.setScale(this.mapWidget.getScale());
				this.mapWidget.addLayer(layer);
				return;
			}

			MapState.stationNameLayer = this.mapWidget.createLayer(14);

			int lx = 10;
			int ly = 15;

			Bitmap bitmap = null;
			BitmapDrawable bmpDraw = null;
			BitmapFactory.Options option = null;

			double px = 0.0D;
			double py = 0.0D;

			for (int i = 0; i < ly; i++) {
				px = 0.0D;

				for (int j = 0; j < lx; j++) {
					try {
						context.getAssets();
						bmpDraw = null;
						option = new BitmapFactory.Options();
						option.inDither = false;
						option.inPreferredConfig = null;
						option.inPurgeable = true;
						option.inInputShareable = true;
						option.inSampleSize = 1;

						FileInputStream inputStream = new FileInputStream(
								MapState.mapDir
										+ "/statname/" + j + "_" + i + ".png");
						bitmap = BitmapFactory.decodeStream(inputStream, null,
								option);

						inputStream.close();
						bmpDraw = new BitmapDrawable(getResources(), bitmap);
						MapObject marker = new MapObject(
								"staname" + j, bmpDraw, new Point((int) px,
										(int) py), PivotFactory.createPivotPoint(
										bmpDraw, PivotFactory.PivotPosition.PIVOT_TOP_LEFT), false,
								false);

						marker.setWidth(bitmap.getWidth() * 2);
						marker.setHeight(bitmap.getHeight() * 2);

						MapState.stationNameLayer.addMapObject(marker);

						px += Math.ceil(bitmap.getWidth() * 2);
					} catch (Exception ex) {
						continue;
					}
				}

				py += Math.ceil(bitmap.getHeight() * 2);

				if (bmpDraw == null) {
					return;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	private TextView favText;
	private ImageView favIcon;

	/**
	 * 注册相关控件并设置监听
	 */
	private void bindViews() {
		// mainView is this view, so mainView.findViewById and plain findViewById search the same
		// tree.
		searchLayout = (LinearLayout) mainView.findViewById(R.id.sj_ll_search);
		infoButton = (ImageButton) mainView.findViewById(R.id.sj_main_info);
		tosButton = (ImageButton) mainView.findViewById(R.id.sj_main_tos);
		netmapIcon = (ImageView) mainView.findViewById(R.id.iv_ic_netmap);
		legendLayout = (RelativeLayout) mainView.findViewById(R.id.sj_rl_legend);
		searchIcon = (ImageView) mainView.findViewById(R.id.sj_main_search);
		infoCloseIcon = (ImageView) mainView
				.findViewById(R.id.sj_iv_main_info_close);
		fromToCloseIcon = (ImageView) mainView
				.findViewById(R.id.sj_btn_fromto_close);
		backButton = (Button) mainView.findViewById(R.id.sj_btn_back);
		messageView = (ScrollTextView) findViewById(R.id.ats_message);
		startIdView = (TextView) findViewById(R.id.sj_tv_startId);
		endIdView = (TextView) findViewById(R.id.sj_tv_endId);
		swapButton = (ImageButton) findViewById(R.id.sj_iv_changeStEnd);

		// Popup Window View
		popupView = LayoutInflater.from(context).inflate(
				R.layout.sj_dialogwindow_menu, null);
		dialogTitle = (TextView) popupView.findViewById(R.id.dialog_title);
		stationInfoLayout = (LinearLayout) popupView
				.findViewById(R.id.dialog_stationinfo);
		addFavLayout = (LinearLayout) popupView.findViewById(R.id.dialog_addfar);
		favText = (TextView) popupView.findViewById(R.id.tv_favadd);
		favIcon = (ImageView) popupView.findViewById(R.id.iv_favadd);
		startLayout = (LinearLayout) popupView.findViewById(R.id.dialog_start);
		endLayout = (LinearLayout) popupView.findViewById(R.id.dialog_end);
		searchButton = (ImageButton) findViewById(R.id.sj_btn_search);
		lineImageLayout = (LinearLayout) popupView
				.findViewById(R.id.dialog_line_img);
		// 新建popup窗口
		popupWindow = new PopupWindow(popupView,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		popupWindow.setBackgroundDrawable(new PaintDrawable(getResources()
				.getColor(R.color.transparent)));

		// Every listener is this view, so onClick must compare against each of these fields.
		fromToCloseIcon.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		tosButton.setOnClickListener(this);
		infoCloseIcon.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		stationInfoLayout.setOnClickListener(this);
		addFavLayout.setOnClickListener(this);
		startLayout.setOnClickListener(this);
		endLayout.setOnClickListener(this);
		endIdView.setOnClickListener(this);
		startIdView.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		swapButton.setOnClickListener(this);
	}

	/**
	 * 隐藏地图站点信息
	 */
	public void hideLegend() {
		// The null check tells whether bindViews has run; the info button is set back to its
		// unselected look.
		if (this.legendLayout != null) {
			this.legendLayout.setVisibility(View.GONE);
			this.infoButton
					.setImageResource(R.mipmap.sj_btn_info_unselected);
			this.infoButton.setBackgroundResource(0);
		}
	}

	/**
	 * 关闭线路规划弹窗
	 */
	public void hideSearch() {
		// Pairs with onClick on searchIcon: the listener's loading state is switched off when the
		// panel closes.
		if (this.fromToCloseIcon != null) {

			if (mapListener != null) {
				mapListener.setLoading(false);
			}
			this.searchLayout.setVisibility(View.GONE);
			this.searchIcon
					.setImageResource(R.mipmap.sj_btn_search_un);
			this.searchIcon.setBackgroundResource(0);
		}
	}

	/**
	 * 关闭弹出窗口
	 */
	public void dismissPopup() {
		// Safe to call before bindViews; only a showing popup is dismissed.
		if (this.popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}

	}

	@Override
	public void onClick(View v) {
		// TOS mode swaps the line background for the TOS base and shows the error layer. If the
		// layers are not loaded yet, the static fields are null, the call throws, a toast is shown
		// and tosMode stays unchanged.
		if (v == tosButton) {
			try {
				if (!tosMode) {
					this.tosButton
							.setImageResource(R.mipmap.js_btn_tos_selected);
					this.tosButton
							.setBackgroundResource(R.mipmap.sj_bg_btnselected);
					MapState.tosBaseLayer.setVisible(true);
					MapState.lineLayer.setVisible(false);
					MapState.tosErrorLayer.setVisible(true);
					this.netmapIcon.setImageResource(R.mipmap.sj_ic_tos);
				} else {
					this.tosButton
							.setImageResource(R.mipmap.js_btn_tos_unselected);
					this.tosButton.setBackgroundResource(0);
					MapState.tosBaseLayer.setVisible(false);
					MapState.lineLayer.setVisible(true);
					MapState.tosErrorLayer.setVisible(false);
					this.netmapIcon
							.setImageResource(R.mipmap.sj_ic_netmap);
				}

				mapWidget.invalidate();

				tosMode = !tosMode;
			} catch (Exception e) {
				showError("Tos 地图加载失败", false);
			}
		} else if (v == infoCloseIcon) {
			hideLegend();
		} else if (v == infoButton) {

			this.infoButton
					.setImageResource(R.mipmap.sj_btn_info_selected);
			this.infoButton.setBackgroundResource(R.mipmap.sj_bg_btnselected);

			if (legendLayout != null) {
				legendLayout.setVisibility(View.VISIBLE);
			}
		} else if (v == searchIcon) {
			searchIcon.setImageResource(R.mipmap.sj_btn_search_selected);
			searchIcon.setBackgroundResource(R.mipmap.sj_bg_btnselected);

			if (searchLayout != null) {
				// setLoading(true) is sent only when the panel was hidden, so repeated taps do not
				// send it again.
				if (mapListener != null && !searchLayout.isShown())
					mapListener.setLoading(true);

				searchLayout.setVisibility(View.VISIBLE);
			}
		} else if (v == fromToCloseIcon) {
			hideSearch();
		} else if (v == backButton) {
			// The back button only forwards to the listener's refresh; this view changes nothing
			// itself.
			if (mapListener != null)
				mapListener.refresh();
		} else if (v == stationInfoLayout) {
			if (mapListener != null) {
				// Reports the selected station through setTitle; ids below 1000 are padded so 312
				// looks up "0312".
				mapListener.setTitle(String.valueOf(selectedStationId), MapState.stationMap.get(selectedStationId < 1000 ? ("0" + String.valueOf(selectedStationId)) : String.valueOf(selectedStationId)).name);
			}
		} else if (v == addFavLayout) {
			if (mapListener != null) {
				mapListener.showMessage(String.valueOf(selectedStationId), MapState.stationMap.get(selectedStationId < 1000 ? ("0" + String.valueOf(selectedStationId)) : String.valueOf(selectedStationId)).name);
			}
		} else if (v == startLayout) {
			if (mapListener != null) {
				// Padding here checks for exactly three digits, e.g. "312" becomes "0312".
				mapListener.showInfo(
						String.valueOf(selectedStationId),
						MapState.stationMap.get(String.valueOf(selectedStationId).length() == 3 ? "0" + String.valueOf(selectedStationId) : String.valueOf(selectedStationId)).name);
			}

			// Moves the start marker to the selected station, resetting the previous start
			// marker's icon.
			setStartPointView(true);

			// With an end already chosen the route is reported at once with event state 49, which
			// also clears both selections.
			if (endId != null && !"".equals(endId.trim())) {
				notifyRouteSelected(startId, endId, MapState.stationMap.get(startId.length() == 3 ? "0" + startId : startId).name, MapState.stationMap.get(endId.length() == 3 ? "0" + endId : endId).name, 49);
			}
		} else if (v == endLayout) {
			if (mapListener != null) {
				mapListener.showWarning(
						String.valueOf(selectedStationId),
						MapState.stationMap.get(String.valueOf(selectedStationId).length() == 3 ? "0" + String.valueOf(selectedStationId) : String.valueOf(selectedStationId)).name);
			}

			// When a start exists and equals the current endId, only a toast is shown and nothing
			// changes.
			if (startId != null && !"".equals(startId.trim())
					&& startId.equals(endId)) {
				Toast.makeText(context, "请正确选择起点、终点", Toast.LENGTH_LONG)
						.show();
				return;
			}

			setEndPointView(true);

			// Mirrors the start branch: a route is reported as soon as both ends are set.
			if (startId != null && !"".equals(startId.trim())) {
				notifyRouteSelected(startId, endId, MapState.stationMap.get(startId.length() == 3 ? "0" + startId : startId).name, MapState.stationMap.get(endId.length() == 3 ? "0" + endId : endId).name, 49);
			}
		} else if (v == endIdView) {
			if (mapListener != null)
				mapListener.dismiss();
		} else if (v == startIdView) {
			if (mapListener != null)
				mapListener.reset();
		} else if (v == searchButton) {
			// Uses the picker selections, not the tapped markers, and reports with event state 65;
			// an empty name on either side shows a toast instead.
			if (startPoint != null && endPoint != null && !startPoint.stationName.equals("") && !endPoint.stationName.equals("")) {
				notifyRouteSelected(startPoint.stationId, endPoint.stationId,
						startPoint.stationName, endPoint.stationName, 65);
			} else {
				Toast.makeText(context, "请正确选择起点、终点", Toast.LENGTH_LONG)
						.show();
			}
		} else if (v == swapButton) {
			// Swaps the two selections, refreshes both labels and sends the listener the swapped
			// ids and names, using "" for an unset side.
			PointSelection pointSelection = startPoint;
			startPoint = endPoint;
			endPoint = pointSelection;

			if (startPoint != null && !"".equals(startPoint.stationName)) {
				startIdView.setText(startPoint.stationName);
			} else {
				startIdView.setText("");
			}

			if (endPoint != null && !"".equals(endPoint.stationName)) {
				endIdView.setText(endPoint.stationName);
			} else {
				endIdView.setText("");
			}

			if (mapListener != null) {
				mapListener.showDialog(startPoint != null ? startPoint.stationId : "",
								endPoint != null ? endPoint.stationId : "",
								startPoint != null ? startPoint.stationName : "",
								endPoint != null ? endPoint.stationName : "");
			}
		}

	}

	/**
	 * clearSelection runs only when a listener exists, so without one the markers keep their
	 * start/end icons.
	 */
	private void notifyRouteSelected(String startId, String endId,
			String startName, String endName, int eventState) {
		if (mapListener != null) {
			mapListener.showCard(startId, endId, startName, endName, eventState);
			clearSelection();
		}
	}

	/**
	 * Tos 错误信息写入地图
	 * 
	 * @param list
	 */
	private void setTosErrorList(List<TosError> list) {
		// Each entry's sideId holds two 4-character station ids. When both are equal the entry
		// marks a station: a bundled icon chosen by colour code is placed 20 units above the
		// station point. Otherwise an image is fetched from the entry's url at its width and
		// height and placed top-left at its x and y. A sideId shorter than 8 characters throws,
		// and the caller's catch stops the loop.
		RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());

		if (list != null) {

			for (int obj = 0; obj < list.size(); obj++) {
				final TosError tos = list.get(obj);

				// Example: sideId "01230123" gives start "0123" and end "0123", so a station icon
				// is used.
				String startStation = tos.sideId.substring(0, 4);
				String endStation = tos.sideId.substring(4, 8);

				if (startStation.equals(endStation)) {
					BitmapDrawable bitmap = null;

					try {

						// Only codes "2" and "3" pick an icon; any other code leaves bitmap null.
						if (tos.color.equals("2")) {
							bitmap = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.tos_sta_y);
						} else if (tos.color.equals("3")) {
							bitmap = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.tos_sta_r);
						}

						Station station = MapState.stationMap.get(startStation);

						// The marker id is Integer.valueOf(sideId), so sideId must be numeric; the
						// icon is centred 20 map units above the station point.
						MapObject marker = new MapObject(
								Integer.valueOf(tos.sideId), bitmap, new Point(station.x, station.y - 20), PivotFactory.createPivotPoint(
										bitmap, PivotFactory.PivotPosition.PIVOT_CENTER), true, true);

						MapState.tosErrorLayer.addMapObject(marker);
					} catch (Exception e) {
						e.printStackTrace();
						// remove is true, so a failed station icon also clears the cached map
						// version and forces a new download next time.
						showError("初始Tos失败", true);
					}
				} else {
					ImageRequest errorTosRequest = new ImageRequest(
							tos.url, new Response.Listener<Bitmap>() {
								@Override
								public void onResponse(Bitmap bitmap) {
									if (tos != null) {
										try {
											BitmapDrawable bitmapDrawable = new BitmapDrawable(
													context.getResources(),
													bitmap);
											int x = tos.x;
											int y = tos.y;

											MapObject marker = new MapObject(
													Integer.valueOf(tos.sideId), bitmapDrawable, new Point(
															x, y), PivotFactory.createPivotPoint(
															bitmapDrawable,
															PivotFactory.PivotPosition.PIVOT_TOP_LEFT),
													true, true);

											MapState.tosErrorLayer.addMapObject(marker);
										} catch (Exception e) {
											e.printStackTrace();
											showError("Tos Error图片加载失败", false);
										}
									}
								}
							}, tos.width, tos.height, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
								public void onErrorResponse(VolleyError error) {

								}
							});

					// The image request's error listener is empty, so a failed segment image is
					// simply not drawn.
					queue.add(errorTosRequest);
				}
			}
		}

	}

	/**
	 * 清除起点终点选择
	 */
	private void clearSelection() {
		// Re-reads layer 11 from the widget, resets the start and end markers to the invisible
		// point icon, clears both labels and nulls both ids.
		MapState.stationLayer = mapWidget.getLayerById(11);

		if (startId != null) {
			MapObject d = MapState.stationLayer.getMapObject(Integer.parseInt(startId));

			d.setDrawable(pointIcon);
		}
		if (endId != null) {
			MapObject d = MapState.stationLayer.getMapObject(Integer.parseInt(endId));

			d.setDrawable(pointIcon);
		}
		if (startIdView != null) {
			startIdView.setText("");
		}
		if (endIdView != null) {
			endIdView.setText("");
		}
		startId = null;
		endId = null;
	}

	/**
	 * Popup 起始站点显示
	 * 
	 * @param clearPreSelection
	 */
	private void setStartPointView(boolean clearPreSelection) {
		// Needs selectedStationId set by a tap; the previous start marker is reset only when
		// clearPreSelection is true, then the new one gets the start icon and the map scrolls to
		// it.
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}

		if (clearPreSelection && startId != null) {
			MapObject d = MapState.stationLayer.getMapObject(Integer.parseInt(startId));
			d.setDrawable(pointIcon);
		}

		startId = String.valueOf(selectedStationId);

		MapObject d = MapState.stationLayer.getMapObject(selectedStationId);
		d.setDrawable((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_start));
		mapWidget.scrollMapTo(d.getX(), d.getY());
	}

	/**
	 * 设置终点站点
	 * 
	 * @param isClear
	 */
	private void setEndPointView(boolean isClear) {
		// Same steps as setStartPointView but for the end icon; the popup is dismissed after endId
		// is taken from the selected station.
		if (isClear && endId != null) {
			MapObject d = MapState.stationLayer.getMapObject(Integer.parseInt(endId));
			d.setDrawable(pointIcon);
		}

		endId = String.valueOf(selectedStationId);

		if (endId.length() == 3) {
			String paddedId = "0" + endId;
		}

		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}

		if (endId != null) {
			MapObject d = MapState.stationLayer.getMapObject(selectedStationId);
			d.setDrawable((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_end));
			mapWidget.scrollMapTo(d.getX(), d.getY());
		}
	}

	/**
	 * 加载Tos信息
	 * 
	 * @param list
	 * @param top
	 * @param wm
	 * @param context
	 */
	private static void showTosMessages(List<TosInfo> list,
			ScrollTextView top, WindowManager wm, Context context) {
		// Static helper: each status entry becomes one scroll item with its colour parsed by
		// Color.parseColor; an empty text is shown as "无". Scrolling is set up and started once
		// all items are in.
		if (top == null)
			return;

		List<ScrollTextView.ScrollItem> items = new ArrayList<ScrollTextView.ScrollItem>();

		for (int i = 0; i < list.size(); i++) {
			ScrollTextView.ScrollItem item = new ScrollTextView.ScrollItem();
			TosInfo info = list.get(i);
			String color = info.color;
			String msg = info.info;

			if (color != null) {
				item.setColor(Color.parseColor(color));
			}

			if (msg.equals("")) {
				msg = "无";
			}

			item.setText(msg);
			items.add(item);
		}

		top.setContent(items);
		top.setupScroll(wm);
		top.startScroll();
	}

	/**
	 * Label 自定义显示
	 * 
	 * @param lineId
	 * @param bgColor
	 * @param textColor
	 * @return
	 */
	private CircleTextView createCircleLabel(int lineId, String bgColor,
			String textColor) {

		// Builds a 25 dp round label in the line colour with white text and a 2 px right margin;
		// line id 41 is labelled "浦" instead of its number.
		CircleTextView text = new CircleTextView(context);

		text.setBackColor(Color.parseColor(bgColor));
		text.setMyTextColor(Color.parseColor("#FFFFFF"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				DensityUtil2.dp2px(getResources(), 25.0F), DensityUtil2.dp2px(getResources(), 25.0F));
		params.rightMargin = 2;
		text.setLayoutParams(params);
		if (lineId == 41) {
			text.setText("浦");
		} else {
			text.setText(String.valueOf(lineId));
		}
		return text;
	}

	/**
	 * onPreExecute creates layer 11 on the main thread. doInBackground adds one transparent
	 * underlay object (id 10000) spanning mapPixelWidth by mapPixelHeight and copies the stations.
	 * onPostExecute, back on the main thread, readies marker layer 16 and adds one invisible,
	 * centred marker per station.
	 */
	private class MarkerLoadTask extends AsyncTask<Void, Integer, Integer> {
		@Override
		protected Integer doInBackground(Void... params) {
			int code = 0;
			// 加入底色图层
			ColorDrawable colorDrawable = new ColorDrawable(0xb0000000);
			colorDrawable.setAlpha(0);

			MapObject underLayMarker = new MapObject(
					10000, colorDrawable, 0, 0, false,
					false);

			underLayMarker.setWidth(mapPixelWidth);
			underLayMarker.setHeight(mapPixelHeight);

			MapState.stationLayer.addMapObject(underLayMarker);

			try {
				for (Station mStation : MapState.stationMap.values()) {
					stations.add(mStation);
				}
			} catch (Exception e) {
				// A failure while copying returns -1, and onPostExecute then adds no markers.
				code = -1;
				return code;
			}

			return code;
		}

		@Override
		protected void onPostExecute(Integer result) {
			int code = result;

			if (code == 0) {
				handler = new ScaleHandler();
				if (MapState.markerLayer != null) {
					MapLayer layer = MapState.markerLayer;
					layer.setScale(mapWidget.getScale());
					mapWidget.addLayer(layer);
				} else {
					MapState.markerLayer = mapWidget.createLayer(16);
				}
				MapState.markerLayer.setVisible(true);
				for (int i = 0; i < stations.size(); i++) {
					Station station = stations.get(i);

					// Integer.valueOf drops the leading zero ("0312" becomes 312), which is why
					// every station lookup pads the id again.
					MapObject marker = new MapObject(
							Integer.valueOf(station.stationId), pointIcon, new Point(station.x,
									station.y), PivotFactory.createPivotPoint(pointIcon,
									PivotFactory.PivotPosition.PIVOT_CENTER), true, true);

					MapState.stationLayer.addMapObject(marker);
					MapState.stationMap.put(station.stationId, station);
				}
			}
		}

		@Override
		protected void onPreExecute() {
			MapState.stationLayer = mapWidget.createLayer(11);
			MapState.stationLayer.setVisible(true);
		}
	}

	/**
	 * 请求Tos信息
	 * 
	 * @param accessToken
	 */
	private void requestTosInfo(String accessToken) {
		// Requests the status text and error overlays with the cached version and token. Only
		// status 0 is handled: "information" is optional, while a missing "content" throws and
		// nothing is shown. setTosErrorList adds to MapState.tosErrorLayer, which reloadMapLayers
		// creates right after sending this request.
		String tosUrl = MapState.mapServer + "/api/getTosInfo/v1?deviceTypes=1&version="
				+ this.infoCache.getVersion() + "&access_token=" + accessToken;

		RequestQueue queue = Volley.newRequestQueue(context.getApplicationContext());
		StringRequest jsonObjectRequest = new StringRequest(
				tosUrl, new Response.Listener<String>() {
					public void onResponse(String response) {
						try {
							JSONObject json = new JSONObject(response);
							int status = json.optInt("status");

							if (status == 0) {
								List<TosInfo> infoes = new ArrayList<>();
								JSONArray obj = json.optJSONArray("information");

								if (obj != null) {
									for (int i = 0; i < obj.length(); i++) {
										JSONObject item = obj
												.optJSONObject(i);
										TosInfo info = new TosInfo();

										info.color = item.optString("color");
										info.info = item.optString("info");

										infoes.add(info);
									}
								}

								JSONArray content = json
										.optJSONArray("content");

								List<TosError> tosErrorList = new ArrayList<TosError>();

								for (int i = 0; i < content.length(); i++) {
									TosError bean = new TosError();
									JSONObject error = content
											.optJSONObject(i);

									bean.color = error.optString("color");
									bean.width = error.optInt("pw");
									bean.sideId = error.optString("sideid");
									bean.x = error.optInt("px");
									bean.y = error.optInt("py");
									bean.height = error.optInt("ph");
									bean.url = error.optString("url");
									tosErrorList.add(bean);
								}

								setTosErrorList(tosErrorList);
								// The message bar gets a null WindowManager here.
								showTosMessages(infoes, messageView, null,
										context);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
					}
				});

		queue.add(jsonObjectRequest);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * The listener may stay null; every callback in this view checks it first.
	 */
	public void setSCalsatixMapListener(ViewActions sCalsatixMapActionListener) {

		this.mapListener = sCalsatixMapActionListener;
	}

	/**
	 * Dismisses the popup, resets the start/end markers in the shared station layer and detaches
	 * all children. Removing the views detaches the map widget, so it can be added to another
	 * parent later. Marker ids are parsed from startId/endId, so the station layer must exist
	 * whenever they are set.
	 */
	public void release() {
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}

		if (startId != null) {
			MapObject pointer = MapState.stationLayer.getMapObject(Integer.parseInt(startId));
			pointer.setDrawable(pointIcon);
		}
		if (endId != null) {
			MapObject pointer = MapState.stationLayer.getMapObject(Integer.parseInt(endId));
			pointer.setDrawable(pointIcon);
		}

		this.popupView = null;
		this.messageView = null;
		this.removeAllViews();
	}

	/**
	 * Only updates the picker text and selection; no map marker changes.
	 */
	public void setStartPoint(String id, String title) {
		this.updateStartPoint(id, title, true);
	}

	public void setEndPoint(String id, String title) {
		this.updateEndPoint(id, title, false);
	}

	/**
	 * Start起始点更新
	 * 
	 * @param startId
	 * @param title
	 * @param clearPreSelection
	 */
	private void updateStartPoint(String startId, String title,
			boolean clearPreSelection) {
		// The selection object is created lazily and then reused, so swapButton can exchange it
		// with the other end.
		if (this.startPoint == null) {
			this.startPoint = new PointSelection();
		}

		this.startPoint.stationId = startId;
		this.startPoint.stationName = title;

		if (this.startIdView != null) {
			this.startIdView.setText(title);
		}
	}

	/**
	 * End终点设置
	 * 
	 * @param endId
	 * @param title
	 * @param clearPreSelection
	 */
	private void updateEndPoint(String endId, String title, boolean clearPreSelection) {
		if (this.endPoint == null) {
			this.endPoint = new PointSelection();
		}

		this.endPoint.stationId = endId;
		this.endPoint.stationName = title;

		if (this.endIdView != null) {
			this.endIdView.setText(title);
		}
	}
}
