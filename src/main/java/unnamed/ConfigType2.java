package unnamed;

/**
 * A bit config type: the stored value it lives in (configId) and the bit range startBit..endBit
 * that ConfigFlagCache reads from that value. The fields are kept scaled: configId is read as
 * configId * 200347571, startBit * 1522356163 and endBit * 1954152947.
 */
public class ConfigType2 {

	int configId;

	int startBit;

	int endBit;
}
