/*
 * Callbacks a booster reports through: one per item detected or killed, plus one each when
 * scanning and cleaning complete.
 */
package app.booster;

import app.junk.group.GroupItem;

public interface BoosterListener {

    /**
     * 发现占用内存应用
     */
    void onBoosterItemDetected(GroupItem item);

    /**
     * 扫描完成
     */
    void onScanComplete();

    /**
     * 删除一个占用内存应用
     */
    void onBoosterItemKilled(GroupItem item);

    /**
     * 清理完成
     */
    void onBoostComplete();
}
