/*
 * Holds the position filter's restriction and panel so a newly built list controller can pick them
 * up again. After clear drops both, the next controller builds a fresh panel and uses the default
 * restriction.
 */
package norvivex.plugins.record.view.list_positions;

import norvivex.dc.common.restriction.Restriction;
import norvivex.plugins.record.datastorage.positions.PositionHistory;
import norvivex.plugins.record.view.list_positions.restriction.PositionRestrictionViewController;

public class RecordPositionFilterState {
    private Restriction<PositionHistory> restriction;
    private PositionRestrictionViewController panel;

    public Restriction<PositionHistory> getRestriction() {
        return restriction;
    }

    public void setRestriction(Restriction<PositionHistory> restriction) {
        this.restriction = restriction;
    }

    public PositionRestrictionViewController getPanel() {
        return panel;
    }

    public void setPanel(PositionRestrictionViewController panel) {
        this.panel = panel;
    }

    public void clear() {
        this.restriction = null;
        this.panel = null;
    }
}
