/*
 * Click handler for a course row that gates registering or opening the selected book behind device
 * checks, then routes by the book's mode. The checks run in order: a global setting must be
 * non-zero, the device must be neither rooted nor an emulator, and a secure setting must not be 1.
 * Each failed check shows a message and stops. Next, the book's allowed-device list from the
 * database must share at least one entry with a resource array. A passing book's details are
 * copied into the fragment and preferences, then a progress dialog opens before openPage or
 * registerBook.
 */
package com.hj.classes.callbacks;

import android.app.ProgressDialog;
import android.provider.Settings;
import android.view.View;

import com.hj.classes.Activities.DeviceChecker;
import com.hj.classes.Activities.RootUtil;
import com.hj.classes.Models.Account2;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;

class RegisterClickListener2 implements View.OnClickListener {
    /**
     * Holder of the tapped row; its adapter position at click time picks the book.
     */
    final CourseViewHolder itemHolder;
    final ContentFragment owner;

    RegisterClickListener2(ContentFragment parent, CourseViewHolder courseViewHolder) {
        owner = parent;
        itemHolder = courseViewHolder;
    }

    @Override
    public void onClick(View pRegisterBook) {
        try {
            // getInt without a default throws SettingNotFoundException when the setting is absent.
            // The outer catch only prints it, so the user sees no message.
            if (Settings.Global.getInt(owner.context.getContentResolver(), Account2.resolveKey("")) == 0) {
                owner.showMessage(owner.resources.getString(R.string.CategaoryAdptor_Auto_Timing));
            } else {
                boolean isrooted = RootUtil.isRooted();
                if (isrooted) {
                    owner.showAlert(owner.resources.getString(R.string.MainActivity_Emulators));
                } else {
                    // The emulator result is stored on the fragment as well as tested here.
                    owner.emulatorDetected = DeviceChecker.isEmulator();
                    if (owner.emulatorDetected) {
                        owner.showAlert(owner.resources.getString(R.string.MainActivity_Emulators));
                    } else {
                        int devOptionsEnabled = 0;
                        // A missing secure setting falls back to 0 and passes; only the value 1
                        // blocks.
                        devOptionsEnabled = Settings.Secure.getInt(
                                owner.context.getContentResolver(), UserProfile.resolveKey(""),
                                devOptionsEnabled);
                        if (devOptionsEnabled == 1) {
                            owner.showWarning(owner.resources.getString(R.string.MainActivity_Developer_Option));
                        } else {
                            owner.selectedPosition = itemHolder.getAdapterPosition();
                            // A position outside bookList makes get throw, and the outer catch
                            // prints it without showing any message.
                            owner.selectedBook = owner.bookList.get(itemHolder.getAdapterPosition());
                            // These three integers drive the branches below. The third picks the
                            // path (2, 4 or other), and in mode 2 the first must be below the
                            // second.
                            int _register = owner.selectedBook.getSortIndex();
                            int currentDevice = owner.selectedBook.getBitmask();
                            int productionMode = owner.selectedBook.getPartCount();
                            String _productFileName = owner.selectedBook.getFileName();
                            long _productFilrSize = owner.selectedBook.getSize();
                            // Stored long read with default 0; together with the file size and
                            // name, it keys the allowed-device query.
                            long _bookCreated = owner.preferences.getLong(Account2.resolveKey(""), 0);
                            DatabaseHelper databaseHelper = new DatabaseHelper(owner.context);
                            owner.allowedDevices = databaseHelper.queryAllowedDevices(_productFilrSize, _productFileName, _bookCreated);
                            // An empty result ends the flow with an alert.
                            if (owner.allowedDevices.length() == 0) {
                                owner.showAlert(owner.resources.getString(R.string.CategaoryAdptorDear_Allowed_Device_Not_Found));
                            } else {
                                String[] allowedDevices = owner.context.getResources().getStringArray(R.array.AllowedDevices_for);
                                // The stored list is split on a resolved separator, which
                                // String.split treats as a regular expression.
                                String[] devices = owner.allowedDevices.split(UserProfile.resolveKey(""));
                                //Convert to arraylist
                                ArrayList<String> aList = new ArrayList<>(Arrays.asList(allowedDevices));
                                ArrayList<String> aList2 = new ArrayList<>(Arrays.asList(devices));
                                boolean is_MachineAllowed = false;
                                // One match between the two lists is enough. For example, resource
                                // entries [A, B] and stored entries [C, B] allow the device.
                                for (String s : aList) {
                                    if (aList2.contains(s)) {
                                        is_MachineAllowed = true;
                                        break;
                                    }
                                }

                                if (is_MachineAllowed) {
                                    if (productionMode == 2) {
                                        // Registration proceeds only while the first count is
                                        // below the second. For example, 3 < 5 passes, while 5 < 5
                                        // shows the serial-key alert.
                                        if (_register < currentDevice) {
                                            owner.authorName = owner.selectedBook.getAuthor();
                                            owner.isbn = owner.selectedBook.getIsbn();
                                            owner.title = owner.selectedBook.getTitle();
                                            owner.fileName = owner.selectedBook.getFileName();
                                            owner.authorCopy = owner.selectedBook.getAuthor();
                                            long bookId = owner.selectedBook.getCreated();
                                            // Within one editor, a later put with an equal key
                                            // replaces an earlier one before apply.
                                            owner.editor.putString(Account2.resolveKey(""), owner.fileName);
                                            owner.editor.putLong(UserProfile.resolveKey(""), bookId);
                                            owner.editor.putString(Account2.resolveKey(""), owner.authorName);
                                            owner.editor.apply();
                                            owner.progressDialog = new ProgressDialog(owner.context);
                                            owner.progressDialog.setMessage(owner.resources.getString(R.string.Please_wait_same_page));
                                            owner.progressDialog.setCancelable(false);
                                            owner.progressDialog.show();
                                            // openPage runs only when a network is available; the
                                            // non-cancelable progress dialog is shown before this
                                            // check either way.
                                            if (owner.isNetworkAvailable()) {
                                                owner.openPage();
                                            }
                                        } else {
                                            owner.showAlert(owner.resources.getString(R.string.CategaoryAdptorDear_Can_not_Register_Serial_Key));
                                        }
                                    } else if (productionMode == 4) {
                                        // Mode 4 asks the fragment whether registration may
                                        // proceed; if not, nothing is shown from here.
                                        boolean isRegistered = owner.canRegister();

                                        if (isRegistered) {
                                            owner.authorName = owner.selectedBook.getAuthor();
                                            owner.isbn = owner.selectedBook.getIsbn();
                                            owner.title = owner.selectedBook.getTitle();
                                            owner.fileName = owner.selectedBook.getFileName();
                                            owner.authorCopy = owner.selectedBook.getAuthor();
                                            long bookId = owner.selectedBook.getCreated();
                                            owner.selectedBook.getModified();
                                            owner.editor.putString(UserProfile.resolveKey(""), owner.authorName);
                                            owner.editor.putString(Account2.resolveKey(""), owner.fileName);
                                            owner.editor.putLong(UserProfile.resolveKey(""), bookId);
                                            owner.editor.apply();
                                            owner.progressDialog = new ProgressDialog(owner.context);
                                            owner.progressDialog.setMessage(owner.resources.getString(R.string.Please_wait_same_page));
                                            owner.progressDialog.setCancelable(false);
                                            owner.progressDialog.show();
                                            // This path calls registerBook without the network
                                            // check used by the other two paths.
                                            owner.registerBook(bookId);
                                        }
                                    } else {
                                        //Store the Selected Book data to preference
                                        owner.authorName = owner.selectedBook.getAuthor();
                                        owner.isbn = owner.selectedBook.getIsbn();
                                        owner.title = owner.selectedBook.getTitle();
                                        owner.fileName = owner.selectedBook.getFileName();
                                        owner.authorCopy = owner.selectedBook.getAuthor();
                                        long bookId = owner.selectedBook.getCreated();
                                        owner.editor.putString(Account2.resolveKey(""), owner.authorName);
                                        owner.editor.putString(UserProfile.resolveKey(""), owner.fileName);
                                        owner.editor.putLong(Account2.resolveKey(""), bookId);
                                        owner.editor.apply();
                                        owner.progressDialog = new ProgressDialog(owner.context);
                                        owner.progressDialog.setMessage(owner.resources.getString(R.string.Please_wait_same_page));
                                        owner.progressDialog.setCancelable(false);
                                        owner.progressDialog.show();
                                        if (owner.isNetworkAvailable()) {
                                            owner.openPage();
                                        }
                                    }
                                } else {
                                    // The fragment's stored device list is cleared when no entry
                                    // matches.
                                    owner.allowedDevices = null;
                                    owner.showAlert(owner.resources.getString(R.string.NewRioActivity_product_is_not_allowed));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Every exception on this path is only printed.
            e.printStackTrace();
        }
    }
}
