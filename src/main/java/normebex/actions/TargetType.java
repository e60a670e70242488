package normebex.actions;

/**
 * Build target kinds tagged with integer codes; no constant uses code 6.
 */
public enum TargetType
{

	VXP(0),
	VSM(1),
	VSO(2),
	LIB(3),
	VSP(4),
	VTP(5),
	VXPC(7),
	VXPD(8);

	private final int type;

	private TargetType(int type)
	{
		this.type = type;
	}
}
