package com.pribenex.lib_txvideoedit.basic;

/**
 * Remembers where the cut/edit pages were opened from, so each knows where to go when it is done.
 * editFlagFromCut: true when the cut page should hand its result on to the editor, false when it
 * should return it to the page that opened it (the picker of the map story flow sets false).
 */
public class JumpActivityMgr {

    private static final JumpActivityMgr INSTANCE = new JumpActivityMgr();

    private boolean editFlagFromCut = true;
    private boolean editFlagFromRecord = true;

    private JumpActivityMgr() {
    }

    public static JumpActivityMgr getInstance() {
        return INSTANCE;
    }

    public boolean getEditFlagFromCut() {
        return editFlagFromCut;
    }

    public void setEditFlagFromCut(boolean editFlagFromCut) {
        this.editFlagFromCut = editFlagFromCut;
    }

    public boolean getEditFlagFromRecord() {
        return editFlagFromRecord;
    }

    public void setEditFlagFromRecord(boolean editFlagFromRecord) {
        this.editFlagFromRecord = editFlagFromRecord;
    }
}
