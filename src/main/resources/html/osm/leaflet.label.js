/*
 * Marker labels for the console's map page (osmmap.html), which the map views load by this name.
 * Leaflet 1.x replaced the old Leaflet.label plugin with its own tooltips: this gives markers the two
 * label calls the page makes, bindLabel(content, {noHide}) and updateLabelContent(content), on them.
 */
(function (L) {
    L.Marker.include({
        bindLabel: function (content, options) {
            return this.bindTooltip(content, {
                permanent: !!(options && options.noHide),
                direction: 'right',
                className: 'leaflet-label'
            });
        },
        updateLabelContent: function (content) {
            return this.setTooltipContent(content);
        }
    });
})(L);
