package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The filter of a FileChooserTask's dialog: the dialog picks directories, so only directories
 * are listed, under the dialog's title.
 */
final class ChooserFilter extends FileFilter {
	final FileChooserTask task;

	/** Both arguments are the task that opens the dialog. */
	ChooserFilter(FileChooserTask owner, FileChooserTask task) {
		// Only task is kept; owner is not stored.
		this.task = task;
	}

	@Override
	public boolean accept(File file) {
		// Plain files are never listed, so only a directory can be chosen.
		return file.isDirectory();
	}

	@Override
	public String getDescription() {
		return this.task.title;
	}
}
