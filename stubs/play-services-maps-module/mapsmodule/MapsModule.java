/*
 * Stand-in for the maps module of Google Play services (a map renderer): play-services-maps loads its renderer from
 * the Play services app, which no Robolectric device has. A test that runs on a device with Play services installs
 * this one; the app's own maps code (SupportMapFragment, GoogleMap, Marker, CameraUpdateFactory, the clustering
 * library) then runs as it would. It keeps the camera (target, zoom, padding), the markers and the listeners as state,
 * projects with Web Mercator onto the map view's size, and hands a tap on the map view to the marker under the finger
 * (by its icon's bounds) or to the map. It draws no tiles and nothing else, and fetches nothing. PlayServices stands in
 * for the Play services app itself, as installed: a test that runs with it names it among its shadows (with
 * com.google.android.gms.common.GoogleApiAvailability among the instrumented packages).
 */
package mapsmodule;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * Serves play-services-maps through reflection proxies: install plants a Creator, whose fragment
 * delegate builds one Map, and each camera update comes back as a Move that Map applies to its
 * target and zoom at once. Camera listeners are then called in a fixed order, partly posted to the
 * main looper, with no frames in between.
 */
public final class MapsModule {

    /**
     * Both bounds are fixed, and getMinZoomLevel and getMaxZoomLevel answer them as they are,
     * whereas the real SDK's maximum changes with the map type and the place shown.
     */
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** The size of the default marker's icon, in dp. */
    private static final int DEFAULT_ICON_DP = 40;

    private static Map lastMap;

    private MapsModule() {
    }

    /**
     * Makes this the module that play-services-maps loads (its creator, cached where the SDK keeps it), on a device
     * whose graphics are OpenGL ES 3.0.
     */
    public static void install(Context context) {
        ConfigurationInfo graphics = new ConfigurationInfo();
        graphics.reqGlEsVersion = 0x00030000;
        ((ShadowActivityManager) Shadow.extract(context.getSystemService(ActivityManager.class))).setDeviceConfigurationInfo(graphics);
        try {
            Field creator = Class.forName("com.google.android.gms.maps.internal.zzca").getDeclaredField("zzc");
            creator.setAccessible(true);
            creator.set(null, proxy("com.google.android.gms.maps.internal.zzf", new Creator(context.getApplicationContext())));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The map the module handed out last. */
    public static Map map() {
        return lastMap;
    }

    /** The Play services app, installed and up to date. */
    @Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(Context context) {
            // Always success, whatever is on the device; the real check reports a missing,
            // disabled or outdated Play services app.
            return ConnectionResult.SUCCESS;
        }
    }

    private static Object proxy(String type, Handler handler) {
        try {
            Class<?> delegate = Class.forName(type);
            return Proxy.newProxyInstance(delegate.getClassLoader(), new Class<?>[]{delegate}, handler);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the one method of a listener the SDK wrapped (an obfuscated interface), or its method with that name. */
    private static Object call(Object listener, String name, Object... args) {
        if (listener == null) {
            return null;
        }
        try {
            for (Class<?> wrapper = listener.getClass(); wrapper != null; wrapper = wrapper.getSuperclass()) {
                for (Class<?> type : wrapper.getInterfaces()) {
                    for (Method method : type.getMethods()) {
                        if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                            return method.invoke(listener, args);
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("no " + name + " on " + listener);
    }

    private static Object unwrap(Object wrapper) {
        return wrapper == null ? null : ObjectWrapper.unwrap((IObjectWrapper) wrapper);
    }

    /** A delegate answered by name; a method it doesn't know answers its type's empty value. */
    private abstract static class Handler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Object[] a = args == null ? new Object[0] : args;
            switch (method.getName()) {
                case "equals":
                    return proxy == a[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return getClass().getSimpleName();
                case "asBinder":
                    return null;
                default:
                    Object answer = answer(proxy, method.getName(), a);
                    // A delegate method that no handler names does nothing here and returns zero,
                    // false or null, so such SDK calls are ignored where the real renderer would
                    // act on them.
                    return answer == null ? empty(method.getReturnType()) : answer;
            }
        }

        abstract Object answer(Object proxy, String name, Object[] args);

        private static Object empty(Class<?> type) {
            if (type == boolean.class) return false;
            if (type == int.class) return 0;
            if (type == float.class) return 0f;
            if (type == long.class) return 0L;
            if (type == double.class) return 0d;
            return null;
        }
    }

    /** The module's entry (ICreator): the camera and icon factories and the map fragment's delegate. */
    private static final class Creator extends Handler {
        private final Context context;
        private final Object cameraUpdates = proxy("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", new CameraUpdates());
        private final Object icons;

        Creator(Context context) {
            this.context = context;
            icons = proxy("com.google.android.gms.internal.maps.zzi", new Icons(context));
        }

        @Override
        Object answer(Object proxy, String name, Object[] args) {
            switch (name) {
                case "zze":
                    return cameraUpdates;
                case "zzj":
                    return icons;
                case "zzf":
                    return proxy("com.google.android.gms.maps.internal.IMapFragmentDelegate", new FragmentDelegate(context));
                default:
                    return null;
            }
        }
    }

    /** BitmapDescriptorFactory's delegate: a descriptor wraps the icon's bitmap (null for the default marker). */
    private static final class Icons extends Handler {
        private final Context context;

        Icons(Context context) {
            this.context = context;
        }

        @Override
        Object answer(Object proxy, String name, Object[] args) {
            switch (name) {
                case "zzg":
                    return ObjectWrapper.wrap(new Icon((Bitmap) args[0]));
                case "zzj":
                    return ObjectWrapper.wrap(new Icon(BitmapFactory.decodeResource(context.getResources(), (Integer) args[0])));
                default:
                    // Any factory call other than the two above gives an Icon with no bitmap, so
                    // taps measure that marker with the default icon's size rather than its real
                    // image.
                    return ObjectWrapper.wrap(new Icon(null));
            }
        }
    }

    /** An icon read from a resource, or the default marker. */
    private static final class Icon {
        final Bitmap bitmap;

        Icon(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /** A camera update: what it does to the camera of a map. */
    private interface Move {
        void applyTo(Map map);
    }

    private static final class CameraUpdates extends Handler {
        @Override
        Object answer(Object proxy, String name, Object[] args) {
            Move move;
            switch (name) {
                case "newCameraPosition":
                    move = map -> map.moveTo(((CameraPosition) args[0]).target, ((CameraPosition) args[0]).zoom);
                    break;
                case "newLatLng":
                    move = map -> map.moveTo((LatLng) args[0], map.zoom);
                    break;
                case "newLatLngZoom":
                    move = map -> map.moveTo((LatLng) args[0], (Float) args[1]);
                    break;
                case "newLatLngBounds":
                    move = map -> map.fit((LatLngBounds) args[0], map.width(), map.height(), (Integer) args[1]);
                    break;
                case "newLatLngBoundsWithSize":
                    move = map -> map.fit((LatLngBounds) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
                    break;
                case "scrollBy":
                    move = map -> map.scrollBy((Float) args[0], (Float) args[1]);
                    break;
                case "zoomBy":
                case "zoomByWithFocus":
                    move = map -> map.moveTo(map.target, map.zoom + (Float) args[0]);
                    break;
                case "zoomIn":
                    move = map -> map.moveTo(map.target, map.zoom + 1);
                    break;
                case "zoomOut":
                    move = map -> map.moveTo(map.target, map.zoom - 1);
                    break;
                case "zoomTo":
                    move = map -> map.moveTo(map.target, (Float) args[0]);
                    break;
                default:
                    return null;
            }
            return ObjectWrapper.wrap(move);
        }
    }

    /** The map fragment's delegate: its view, and the map it hands to each getMapAsync callback. */
    private static final class FragmentDelegate extends Handler {
        private final Map map;
        private final Object mapDelegate;

        FragmentDelegate(Context context) {
            map = new Map(context);
            mapDelegate = proxy("com.google.android.gms.maps.internal.IGoogleMapDelegate", map);
            lastMap = map;
        }

        @Override
        Object answer(Object proxy, String name, Object[] args) {
            switch (name) {
                case "onCreateView":
                    map.view = new MapView(((LayoutInflater) unwrap(args[0])).getContext(), map);
                    return ObjectWrapper.wrap(map.view);
                case "getMap":
                    return mapDelegate;
                case "isReady":
                    return true;
                case "getMapAsync":
                    map.handler.post(() -> {
                        call(args[0], "zzb", mapDelegate);
                        map.cameraMoved(false);
                    });
                    return null;
                default:
                    return null;
            }
        }
    }

    /** The map's view: shows nothing, and takes a tap for the marker under it or the map. */
    private static final class MapView extends View {
        private final Map map;

        MapView(Context context, Map map) {
            super(context);
            this.map = map;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Every ACTION_UP counts as a tap, even at the end of a drag, and no touch pans or
                // zooms the camera, as the real map view's gestures would.
                map.tap(event.getX(), event.getY());
            }
            return true;
        }
    }

    /** A map (IGoogleMapDelegate): camera, padding, markers and listeners. */
    public static final class Map extends Handler {
        private final Context context;
        private final android.os.Handler handler = new android.os.Handler(Looper.getMainLooper());
        private final List<Marker> markers = new ArrayList<>();
        /**
         * Its setters are ignored and its getters answer false, so the app can't read back a
         * setting it made, as it can from the real UiSettings.
         */
        private final Object uiSettings = proxy("com.google.android.gms.maps.internal.IUiSettingsDelegate", new Handler() {
            @Override
            Object answer(Object proxy, String name, Object[] args) {
                return null;
            }
        });
        private final Object[] listeners = new Object[Listener.values().length];
        private View view;
        private LatLng target = new LatLng(0, 0);
        private float zoom = MIN_ZOOM;
        private final int[] padding = new int[4];
        private int markerCount;

        private enum Listener { MARKER_CLICK, MAP_CLICK, CAMERA_IDLE, CAMERA_MOVE, CAMERA_MOVE_STARTED, CAMERA_CHANGE }

        Map(Context context) {
            this.context = context;
        }

        @Override
        Object answer(Object proxy, String name, Object[] args) {
            switch (name) {
                case "getCameraPosition":
                    return new CameraPosition(target, zoom, 0, 0);
                case "getProjection":
                    return proxy("com.google.android.gms.maps.internal.IProjectionDelegate", new Projection(camera()));
                case "getUiSettings":
                    return uiSettings;
                case "getMaxZoomLevel":
                    return MAX_ZOOM;
                case "getMinZoomLevel":
                    return MIN_ZOOM;
                // All four apply the update at once: the animated ones don't animate, their
                // callback's onFinish is posted instead of coming after a duration, and onCancel
                // is never called.
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    ((Move) unwrap(args[0])).applyTo(this);
                    cameraMoved(true);
                    if (args.length > 1) {
                        handler.post(() -> call(args[args.length - 1], "zzc"));   // CancelableCallback.onFinish
                    }
                    return null;
                case "setPadding":
                    for (int i = 0; i < 4; i++) {
                        padding[i] = (Integer) args[i];
                    }
                    return null;
                case "addMarker":
                    Marker marker = new Marker(this, (MarkerOptions) args[0], "m" + markerCount++);
                    markers.add(marker);
                    return marker.delegate;
                case "clear":
                    markers.clear();
                    return null;
                case "setMapStyle":
                    // Always true, without reading the style; the real setMapStyle returns false
                    // when the style can't be parsed.
                    return true;
                case "setOnMarkerClickListener":
                    return listen(Listener.MARKER_CLICK, args[0]);
                case "setOnMapClickListener":
                    return listen(Listener.MAP_CLICK, args[0]);
                case "setOnCameraIdleListener":
                    return listen(Listener.CAMERA_IDLE, args[0]);
                case "setOnCameraMoveListener":
                    return listen(Listener.CAMERA_MOVE, args[0]);
                case "setOnCameraMoveStartedListener":
                    return listen(Listener.CAMERA_MOVE_STARTED, args[0]);
                case "setOnCameraChangeListener":
                    return listen(Listener.CAMERA_CHANGE, args[0]);
                default:
                    return null;
            }
        }

        private Object listen(Listener which, Object listener) {
            listeners[which.ordinal()] = listener;
            return null;
        }

        /** Where the marker whose title starts with the text shows, in the map view's pixels; null if none. */
        public Point screenPointOf(String titleStart) {
            for (Marker marker : markers) {
                if (marker.visible && marker.title != null && marker.title.startsWith(titleStart)) {
                    return toScreen(marker.position);
                }
            }
            return null;
        }

        /** The map's view, where screenPointOf's points are. */
        public View view() {
            return view;
        }

        void cameraMoved(boolean byTheApp) {
            if (byTheApp) {
                // Move-started and move are each called once, synchronously, per move the app
                // makes, while the real map calls onCameraMove over and over as an animation runs.
                call(listeners[Listener.CAMERA_MOVE_STARTED.ordinal()], "zzb", 3);   // REASON_DEVELOPER_ANIMATION
                call(listeners[Listener.CAMERA_MOVE.ordinal()], "zzb");
            }
            CameraPosition position = new CameraPosition(target, zoom, 0, 0);
            handler.post(() -> {
                call(listeners[Listener.CAMERA_CHANGE.ordinal()], "zzb", position);
                call(listeners[Listener.CAMERA_IDLE.ordinal()], "zzb");
            });
        }

        void tap(float x, float y) {
            List<Marker> underFinger = new ArrayList<>();
            for (Marker marker : markers) {
                if (marker.visible && marker.covers(toScreen(marker.position), x, y)) {
                    underFinger.add(marker);
                }
            }
            underFinger.sort(Comparator.comparing((Marker marker) -> marker.zIndex).reversed());
            // The marker listener's return value is ignored, where the real map centres on the
            // marker and opens its info window if the listener returns false or is unset. Here a
            // tap on a marker with no marker listener set does nothing at all and reaches no map
            // listener either.
            if (!underFinger.isEmpty() && listeners[Listener.MARKER_CLICK.ordinal()] != null) {
                call(listeners[Listener.MARKER_CLICK.ordinal()], "zzb", underFinger.get(0).delegate);
            } else if (underFinger.isEmpty()) {
                call(listeners[Listener.MAP_CLICK.ordinal()], "zzb", fromScreen(x, y));
            }
        }

        int width() {
            // Before layout the display's size stands in for the view's, so newLatLngBounds fits
            // to the screen, whereas the real SDK throws IllegalStateException when the map has no
            // size yet.
            return view != null && view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
        }

        int height() {
            return view != null && view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
        }

        private DisplayMetrics metrics() {
            return context.getResources().getDisplayMetrics();
        }

        Camera camera() {
            return new Camera(target, zoom, padding.clone(), width(), height(), metrics().density);
        }

        Point toScreen(LatLng latLng) {
            return camera().toScreen(latLng);
        }

        LatLng fromScreen(double x, double y) {
            return camera().fromScreen(x, y);
        }

        void moveTo(LatLng target, float zoom) {
            this.target = target;
            this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        }

        void scrollBy(float dx, float dy) {
            Camera camera = camera();
            moveTo(camera.fromScreen(camera.centreX() + dx, camera.centreY() + dy), zoom);
        }

        /** The zoom and target that show the bounds whole in a width and height, less the padding on each side. */
        void fit(LatLngBounds bounds, int width, int height, int boundsPadding) {
            double[] southWest = Camera.world(bounds.southwest);
            double[] northEast = Camera.world(bounds.northeast);
            double east = northEast[0] < southWest[0] ? northEast[0] + 1 : northEast[0];
            double spanX = Math.max(east - southWest[0], 1e-9);
            double spanY = Math.max(southWest[1] - northEast[1], 1e-9);
            double world = Camera.worldSize(0, metrics().density);
            double fitX = (width - padding[0] - padding[2] - 2.0 * boundsPadding) / (spanX * world);
            double fitY = (height - padding[1] - padding[3] - 2.0 * boundsPadding) / (spanY * world);
            double zoom = Math.log(Math.max(Math.min(fitX, fitY), 1e-9)) / Math.log(2);
            moveTo(Camera.fromWorld(((southWest[0] + east) / 2) % 1, (southWest[1] + northEast[1]) / 2), (float) zoom);
        }
    }

    /** A camera and the view it shows into: Web Mercator from the world onto the view's pixels. */
    private static final class Camera {
        private final LatLng target;
        private final float zoom;
        private final int[] padding;
        private final int width;
        private final int height;
        private final float density;

        Camera(LatLng target, float zoom, int[] padding, int width, int height, float density) {
            this.target = target;
            this.zoom = zoom;
            this.padding = padding;
            this.width = width;
            this.height = height;
            this.density = density;
        }

        /** The world's width and height in pixels at a zoom level: 256 dp at zoom 0. */
        static double worldSize(double zoom, float density) {
            return 256 * density * Math.pow(2, zoom);
        }

        /** Web Mercator, as a share of the world's width (x from longitude -180, y from the north). */
        static double[] world(LatLng latLng) {
            double sin = Math.sin(Math.toRadians(Math.max(-85.05113, Math.min(85.05113, latLng.latitude))));
            return new double[]{(latLng.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
        }

        static LatLng fromWorld(double x, double y) {
            double latitude = 90 - 360 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)) / Math.PI;
            return new LatLng(latitude, x * 360 - 180);
        }

        /** The target sits in the middle of the part of the view that the padding leaves. */
        private double centreX() {
            return padding[0] + (width - padding[0] - padding[2]) / 2.0;
        }

        private double centreY() {
            return padding[1] + (height - padding[1] - padding[3]) / 2.0;
        }

        Point toScreen(LatLng latLng) {
            double size = worldSize(zoom, density);
            double[] at = world(latLng);
            double[] centre = world(target);
            double dx = at[0] - centre[0];
            dx -= Math.round(dx);   // the shorter way round the world
            return new Point((int) Math.round(centreX() + dx * size), (int) Math.round(centreY() + (at[1] - centre[1]) * size));
        }

        LatLng fromScreen(double x, double y) {
            double size = worldSize(zoom, density);
            double[] centre = world(target);
            return fromWorld(centre[0] + (x - centreX()) / size, centre[1] + (y - centreY()) / size);
        }
    }

    /** The camera as it was when the projection was asked for (the clustering library reads it on its own thread). */
    private static final class Projection extends Handler {
        private final Camera camera;

        Projection(Camera camera) {
            this.camera = camera;
        }

        @Override
        Object answer(Object proxy, String name, Object[] args) {
            switch (name) {
                case "toScreenLocation":
                    return ObjectWrapper.wrap(camera.toScreen((LatLng) args[0]));
                case "fromScreenLocation":
                    Point point = (Point) unwrap(args[0]);
                    return camera.fromScreen(point.x, point.y);
                case "getVisibleRegion":
                    int right = camera.width - camera.padding[2];
                    int bottom = camera.height - camera.padding[3];
                    LatLng nearLeft = camera.fromScreen(camera.padding[0], bottom);
                    LatLng nearRight = camera.fromScreen(right, bottom);
                    LatLng farLeft = camera.fromScreen(camera.padding[0], camera.padding[1]);
                    LatLng farRight = camera.fromScreen(right, camera.padding[1]);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
                default:
                    return null;
            }
        }
    }

    /** A marker (the SDK's obfuscated marker delegate, its methods named by the Marker method that calls each). */
    private static final class Marker extends Handler {
        private final Map map;
        private final String id;
        private final Object delegate;
        private LatLng position;
        private Object icon;
        private float anchorU;
        private float anchorV;
        private float zIndex;
        private float alpha;
        private float rotation;
        private boolean visible;
        private boolean flat;
        private boolean draggable;
        private String title;
        private String snippet;
        private Object tag;

        Marker(Map map, MarkerOptions options, String id) {
            this.map = map;
            this.id = id;
            position = options.getPosition();
            icon = options.getIcon() == null ? null : unwrap(options.getIcon().zza());
            anchorU = options.getAnchorU();
            anchorV = options.getAnchorV();
            zIndex = options.getZIndex();
            alpha = options.getAlpha();
            rotation = options.getRotation();
            visible = options.isVisible();
            flat = options.isFlat();
            draggable = options.isDraggable();
            title = options.getTitle();
            snippet = options.getSnippet();
            delegate = proxy("com.google.android.gms.internal.maps.zzx", this);
        }

        /** Whether a finger at x, y is on the icon drawn at the point, anchored as set. */
        boolean covers(Point at, float x, float y) {
            Bitmap bitmap = icon instanceof Icon ? ((Icon) icon).bitmap : null;
            int defaultSize = Math.round(DEFAULT_ICON_DP * map.metrics().density);
            int width = bitmap == null ? defaultSize : bitmap.getWidth();
            int height = bitmap == null ? defaultSize : bitmap.getHeight();
            float left = at.x - anchorU * width;
            float top = at.y - anchorV * height;
            return x >= left && x < left + width && y >= top && y < top + height;
        }

        @Override
        Object answer(Object proxy, String name, Object[] args) {
            switch (name) {
                case "zzd": return alpha;
                case "zze": return rotation;
                case "zzf": return zIndex;
                case "zzg": return id.hashCode();
                case "zzh": return tag;
                case "zzi": return position;
                case "zzj": return id;
                case "zzk": return snippet;
                case "zzl": return title;
                case "zzn": map.markers.remove(this); return null;
                case "zzo": alpha = (Float) args[0]; return null;
                case "zzp": anchorU = (Float) args[0]; anchorV = (Float) args[1]; return null;
                case "zzq": draggable = (Boolean) args[0]; return null;
                case "zzr": flat = (Boolean) args[0]; return null;
                case "zzs": icon = unwrap(args[0]); return null;
                case "zzu": position = (LatLng) args[0]; return null;
                case "zzv": rotation = (Float) args[0]; return null;
                case "zzw": snippet = (String) args[0]; return null;
                case "zzx": tag = args[0]; return null;
                case "zzy": title = (String) args[0]; return null;
                case "zzz": visible = (Boolean) args[0]; return null;
                case "zzA": zIndex = (Float) args[0]; return null;
                case "zzC": return proxy == args[0];
                case "zzD": return draggable;
                case "zzE": return flat;
                case "zzG": return visible;
                default: return null;   // info windows: none is shown
            }
        }
    }
}
