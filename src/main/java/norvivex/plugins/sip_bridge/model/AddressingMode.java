package norvivex.plugins.sip_bridge.model;

/**
 * How a TETRA destination is addressed: by a TETRA SSI/GSSI, by a vehicle number (FZG) or by a
 * route and run number (ROUTE_RUN). FZG and ROUTE_RUN go through the SSB subsystem.
 */
public enum AddressingMode {
    TETRA,
    FZG,
    ROUTE_RUN
}
