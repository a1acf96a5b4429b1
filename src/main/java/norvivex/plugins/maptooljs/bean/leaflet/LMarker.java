/*
 * Data holder for a map marker: a position plus optional display options, which the one-argument
 * constructor leaves null.
 */
package norvivex.plugins.maptooljs.bean.leaflet;

public class LMarker {
    public LatLng latlng;
    public MarkerOptions options;

    public LMarker(LatLng latLng){
        super();
        this.latlng = latLng;
    }

    public LMarker(LatLng latLng, MarkerOptions options){
        super();
        this.latlng = latLng;
        this.options = options;
    }

    public static class MarkerOptions {
        public LIcon icon;
        public boolean clickable;
        public boolean draggable;
        public boolean keyboard;
        public String title;
        public String alt;
        public double zIndexOffset;
        public double opacity;
        public boolean riseOnHover;
        public double riseOffset;

        /**
         * Defaults: clickable and keyboard-focusable, not draggable, fully opaque, no z-index
         * offset, empty title and alt text, rising on hover off with a rise offset of 250. The
         * icon is left null.
         */
        public MarkerOptions(){
            super();
            this.clickable = true;
            this.draggable = false;
            this.keyboard = true;
            this.title = "";
            this.alt = "";
            this.zIndexOffset = 0;
            this.opacity = 1.0;
            this.riseOnHover = false;
            this.riseOffset = 250;
        }
    }
}
