// Stand-in for the switch map that javac makes for a switch on W5_2: ordinal to case 1..4, OTHER to 0 (the default branch).
package r4;

import com.google.android.gms.internal.measurement.W5_2;

public final class LevelSwitchMap {
    public static final int[] $SwitchMap$com$google$android$gms$internal$measurement$W5_2 = new int[W5_2.values().length];

    static {
        $SwitchMap$com$google$android$gms$internal$measurement$W5_2[W5_2.FIRST.ordinal()] = 1;
        $SwitchMap$com$google$android$gms$internal$measurement$W5_2[W5_2.SECOND.ordinal()] = 2;
        $SwitchMap$com$google$android$gms$internal$measurement$W5_2[W5_2.THIRD.ordinal()] = 3;
        $SwitchMap$com$google$android$gms$internal$measurement$W5_2[W5_2.FOURTH.ordinal()] = 4;
    }
}
