/*
 * Names four device boards, each storing a fixed integer code from 0 to 3.
 */
package normebex.actions;

public enum DeviceType {

	LINKITONE(0x00),
	ASTER_WATCH(0x01),
	BOARD_2502A(0x02),
	BOARD_2502D(0x03);
	
    private final int type;

    private DeviceType(int type) {
        this.type = type;
    }
	
}
