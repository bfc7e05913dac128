package app.junk;

import com.quameza.app.view.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A titled list of junk files, checked as a whole or file by file. The scan adds files from its
 * worker thread while the screen reads the list.
 */
public abstract class JunkGroup implements BaseExpandableRecyclerViewAdapter.BaseGroupBean<JunkFile> {

    private final String name;
    private boolean selected;
    private final List<JunkFile> files = new CopyOnWriteArrayList<>();

    protected JunkGroup(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public void add(JunkFile file) {
        files.add(file);
    }

    public List<JunkFile> getFiles() {
        return files;
    }

    public List<JunkFile> getChildren() {
        return files;
    }

    public long getSize() {
        long size = 0;
        for (JunkFile file : files) {
            size += file.getSize();
        }
        return size;
    }

    public long getSelectedSize() {
        long size = 0;
        for (JunkFile file : files) {
            if (file.isSelected()) {
                size += file.getSize();
            }
        }
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Checks or unchecks every file of the group.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        for (JunkFile file : files) {
            file.setSelected(selected);
        }
    }

    /**
     * After a file was toggled: the group is checked when all its files are.
     */
    public void refreshFile(JunkFile file) {
        boolean all = true;
        for (JunkFile f : files) {
            all &= f.isSelected();
        }
        selected = all;
    }

    @Override
    public int getChildCount() {
        return files.size();
    }

    @Override
    public JunkFile getChildAt(int index) {
        return files.get(index);
    }

    @Override
    public boolean isExpandable() {
        return !files.isEmpty();
    }
}
