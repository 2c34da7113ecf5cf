/*
 * Binds a dashboard layout's views to a DashboardViewModel and keeps them in step with the model's
 * observable fields. Each model observable is registered under a local field id, and a change to
 * id n sets bit 1 shifted left by n in mDirtyFlags; setViewModel adds 0x400000 and invalidateAll
 * sets 0x800000. executeBindings takes and clears those bits under the object lock, then rereads
 * only the model fields whose bit, or one of the two top bits, is set. It pushes those values into
 * the views and finally runs the three included drawer item bindings. Bits 0, 7 and 12 belong to
 * the included bindings and never cause a model field to be reread.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import telvelia.mvaas.app.BindingUtils;
import telvelia.mvaas.app.LoginActivity;
import telvelia.vivocloudbi.app.DashboardViewModel;
import telvelia.vivocloudbi.app.R;

public class DashboardActivityBindingImpl extends DashboardActivityBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// Sized to 28, the same slot count passed to mapBindings, so every slot index used in this
		// class fits.
		sIncludes = new ViewDataBinding.IncludedLayouts(28);
		// Slot 17's view holds three included layouts: a drawer_list_item_account in slot 18 and
		// two drawer_list_item in slots 19 and 20. The private constructor casts slot 18 to
		// BaseMenuItemBinding and slots 19 and 20 to IconRowBinding.
		sIncludes.setIncludes(17, new String[]{"drawer_list_item_account", "drawer_list_item", "drawer_list_item"}, new int[]{18, 19, 20}, new int[]{R.layout.drawer_list_item_account, R.layout.drawer_list_item, R.layout.drawer_list_item});
		// Views reached only by their resource id are placed in slots 21 through 27 of the same
		// array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.action_bar, 21);
		sViewsWithIds.put(R.id.btn_menu, 22);
		sViewsWithIds.put(R.id.dashboard_edit, 23);
		sViewsWithIds.put(R.id.chart_layout, 24);
		sViewsWithIds.put(R.id.viewpager, 25);
		sViewsWithIds.put(R.id.layout_oops, 26);
		sViewsWithIds.put(R.id.warningImage, 27);
	}

	/**
	 * Views bound here but not passed to the base class; the private constructor takes them from
	 * slots 1, 10, 11, 13, 5 and 9.
	 */
	@NonNull
	private final RelativeLayout headerLayout;
	@NonNull
	private final ImageView avatarView;
	@NonNull
	private final TextView titleText;
	@NonNull
	private final Button loginButton;
	@NonNull
	private final TextView subtitleText;
	@NonNull
	private final RelativeLayout footerLayout;

	/**
	 * Bits 0 to 21 match the local field ids in onFieldChange, 0x400000 marks a new view model and
	 * 0x800000 a full invalidation. After construction, every read and write happens under
	 * synchronized(this).
	 */
	private long mDirtyFlags;

	/**
	 * Lets mapBindings walk the inflated view tree into a 28-slot array, then hands that array to
	 * the private constructor.
	 */
	public DashboardActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View v) {
		this(bindingComponent, v, mapBindings(bindingComponent, v, 28, sIncludes, sViewsWithIds));
	}

	private DashboardActivityBindingImpl(DataBindingComponent bindingComponent, View v, Object[] objects) {
		// The 22 passed up is the number of local field ids, 0 to 21, that onFieldChange
		// dispatches on.
		super(bindingComponent, v, 22, (RelativeLayout)objects[21], (ImageView)objects[3], (ImageView)objects[22], (RelativeLayout)objects[24], (ImageView)objects[23], (RelativeLayout)objects[4], (IconRowBinding)objects[20], (BaseMenuItemBinding)objects[18], (DrawerLayout)objects[0], (IconRowBinding)objects[19], (ImageView)objects[7], (ImageView)objects[6], (LinearLayout)objects[26], (RelativeLayout)objects[17], (Button)objects[14], (RelativeLayout)objects[8], (TextView)objects[2], (ViewPager)objects[25], (ImageView)objects[27], (LinearLayout)objects[15], (TextView)objects[12], (TextView)objects[16]);
		// Set before the tag resets; invalidateAll at the end replaces this value with the single
		// 0x800000 bit.
		this.mDirtyFlags = -1L;
		// Sets each bound view's tag to null once the view is held in a field.
		this.addReportButton.setTag(null);
		this.statusView.setTag(null);
		this.contentView.setTag(null);
		this.nextDateButton.setTag(null);
		this.previousDateButton.setTag(null);
		this.menuIconView.setTag(null);
		this.headerLayout = (RelativeLayout)objects[1];
		this.headerLayout.setTag(null);
		this.avatarView = (ImageView)objects[10];
		this.avatarView.setTag(null);
		this.titleText = (TextView)objects[11];
		this.titleText.setTag(null);
		this.loginButton = (Button)objects[13];
		this.loginButton.setTag(null);
		this.subtitleText = (TextView)objects[5];
		this.subtitleText.setTag(null);
		this.footerLayout = (RelativeLayout)objects[9];
		this.footerLayout.setTag(null);
		this.hidePanelButton.setTag(null);
		this.panelLayout.setTag(null);
		this.chartTitleText.setTag(null);
		this.hideMessageButton.setTag(null);
		this.errorMessageText.setTag(null);
		this.messageText.setTag(null);
		// Marks v as the root of this binding so the binding can be looked up from the view.
		setRootTag(v);
		// Must come last because it touches the included bindings that the super constructor has
		// just stored, and it schedules the first full executeBindings pass.
		invalidateAll();
	}

	/**
	 * Reports pending work if any dirty bit is set or if any of the three included bindings has
	 * its own. The lock covers only the read of mDirtyFlags; the included bindings are checked
	 * without holding it.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.accountItem.hasPendingBindings()) {
			return true;
		}
		if (this.drawerItem.hasPendingBindings()) {
			return true;
		}
		if (this.extraDrawerItem.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Replaces the flags with 0x800000 rather than ORing it in. Every mask in executeBindings
	 * includes that bit, so the next pass rereads every model field and rewires every view. The
	 * included bindings are invalidated as well, and then a rebind is requested.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
				this.mDirtyFlags = 8_388_608L;
		}
		this.accountItem.invalidateAll();
		this.drawerItem.invalidateAll();
		this.extraDrawerItem.invalidateAll();
		requestRebind();
	}

	/**
	 * Forwards the owner to the three included bindings so they observe with the same lifecycle as
	 * this binding.
	 */
	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.accountItem.setLifecycleOwner(lifecycleOwner);
		this.drawerItem.setLifecycleOwner(lifecycleOwner);
		this.extraDrawerItem.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Only variable id 11 is accepted, which is also the id that setViewModel reports through
	 * notifyPropertyChanged. Any other id returns false and its value is ignored.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet;
		if (11 == variableId) {
			setViewModel((DashboardViewModel) variable);
			variableSet = true;
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Receives the local field id that an observable was registered under. Each case casts to the
	 * type registered under that id and sets the matching dirty bit, which is 1 shifted left by
	 * the id. For example, id 5 (the model's tabVisibility) sets 0x20, and the next pass reapplies
	 * the visibility of addReportButton and headerLayout.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onAccountItemChanged((BaseMenuItemBinding) object, fieldId);
			case 1:
				return onBooleanFieldChanged1((ObservableBoolean) object, fieldId);
			case 2:
				return onIntFieldChanged2((ObservableInt) object, fieldId);
			case 3:
				return onIntFieldChanged3((ObservableInt) object, fieldId);
			case 4:
				return onIntFieldChanged4((ObservableInt) object, fieldId);
			case 5:
				return onIntFieldChanged5((ObservableInt) object, fieldId);
			case 6:
				return onIntFieldChanged6((ObservableInt) object, fieldId);
			case 7:
				return onDrawerItemChanged7((IconRowBinding) object, fieldId);
			case 8:
				return onIntFieldChanged8((ObservableInt) object, fieldId);
			case 9:
				return onIntFieldChanged9((ObservableInt) object, fieldId);
			case 10:
				return onIntFieldChanged10((ObservableInt) object, fieldId);
			case 11:
				return onIntFieldChanged11((ObservableInt) object, fieldId);
			case 12:
				return onDrawerItemChanged12((IconRowBinding) object, fieldId);
			case 13:
				return onStringFieldChanged13((ObservableField<String>) object, fieldId);
			case 14:
				return onStringFieldChanged14((ObservableField<String>) object, fieldId);
			case 15:
				return onIntFieldChanged15((ObservableInt) object, fieldId);
			case 16:
				return onBooleanFieldChanged16((ObservableBoolean) object, fieldId);
			case 17:
				return onStringFieldChanged17((ObservableField<String>) object, fieldId);
			case 18:
				return onIntFieldChanged18((ObservableInt) object, fieldId);
			case 19:
				return onFloatFieldChanged19((ObservableFloat) object, fieldId);
			case 20:
				return onFloatFieldChanged20((ObservableFloat) object, fieldId);
			case 21:
				return onStringFieldChanged21((ObservableField<String>) object, fieldId);
		}
		// Ids outside 0 to 21 set no bit and cause no rebind.
		return false;
	}
	/**
	 * Each handler below reacts only when fieldId is 0, meaning a change to the observable as a
	 * whole. A change reported under any other field id sets no bit and returns false.
	 */
	private boolean onAccountItemChanged(BaseMenuItemBinding accountItem, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
	private boolean onBooleanFieldChanged1(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged2(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged3(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged4(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged5(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged6(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	/**
	 * Ids 0, 7 and 12 come from included bindings. Their bits 0x1, 0x80 and 0x1000 lie outside
	 * every mask in executeBindings, so they only make hasPendingBindings true and lead to a pass
	 * that ends by running the included bindings.
	 */
	private boolean onDrawerItemChanged7(IconRowBinding drawerItem, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged8(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged9(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged10(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged11(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	private boolean onDrawerItemChanged12(IconRowBinding drawerItem, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	private boolean onStringFieldChanged13(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}
	private boolean onStringFieldChanged14(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged15(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x8000L;
			}
			return true;
		}
		return false;
	}
	private boolean onBooleanFieldChanged16(ObservableBoolean observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x10000L;
			}
			return true;
		}
		return false;
	}
	private boolean onStringFieldChanged17(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x20000L;
			}
			return true;
		}
		return false;
	}
	private boolean onIntFieldChanged18(ObservableInt observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x40000L;
			}
			return true;
		}
		return false;
	}
	private boolean onFloatFieldChanged19(ObservableFloat observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x80000L;
			}
			return true;
		}
		return false;
	}
	private boolean onFloatFieldChanged20(ObservableFloat observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x100000L;
			}
			return true;
		}
		return false;
	}
	private boolean onStringFieldChanged21(ObservableField<String> observable, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					this.mDirtyFlags |= 0x200000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Stores the model before raising bit 0x400000 so the next pass reads this model. Every mask
	 * includes that bit, so the pass rereads all fields and moves each registration from the old
	 * model's observables to the new one's.
	 */
	@Override
	public void setViewModel(@Nullable DashboardViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized (this) {
			this.mDirtyFlags |= 0x400000;
		}
		// Uses id 11, the same id that setVariable routes to this method.
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	/**
	 * Works in two phases. It first reads, per dirty bit, the model values each view needs and
	 * re-registers the observables they came from. It then writes into the views only those values
	 * whose bits were dirty, and runs the included bindings last.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Snapshots and clears the flags under the lock, so a change that arrives during the pass
		// sets a fresh bit and is handled by a later pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0;
		}
		// Read once into a local so every step of this pass uses the same model even if
		// setViewModel runs meanwhile.
		DashboardViewModel viewModel = this.mViewModel;
		// addReportAlpha and chartTitle get defaults here because their blocks below leave them
		// unassigned when the model or field is null. With a null model, alpha stays 0.0F and the
		// button is set fully transparent.
		float addReportAlpha = 0.0F;
		String chartTitle = null;
		boolean addReportEnabled;
		DashboardViewModel.DashboardListListener dashboardListListener;
		DashboardViewModel.HideMessageListener hideMessageListener;
		DashboardViewModel.NextDateListener nextDateListener;
		DashboardViewModel.ShowPanelListener showPanelListener;
		int panelVisibility;
		int panelBackground;
		int hideMessageVisibility;
		int statusVisibility;
		boolean nextDateEnabled;
		int titleVisibility;
		String errorMessage;
		String message;
		String dateText;
		DashboardViewModel.AddReportListener addReportListener;
		int menuIcon;
		DashboardViewModel.PreviousDateListener previousDateListener;
		DashboardViewModel.DatePickerListener datePickerListener;
		int addReportVisibility;
		int showPanelVisibility;
		float nextDateAlpha;
		int avatarImage;
		int hidePanelVisibility;
		int footerVisibility;
		DashboardViewModel.HidePanelListener hidePanelListener;

		// 0xffef7e covers every bit except 0x1, 0x80 and 0x1000, the included bindings' bits. For
		// dirtyFlags 0x1000 the test gives 0, the else branch fills in defaults, and no view in
		// this layout is written.
		if ((dirtyFlags & 0xffef7eL) != 0) {
			// Each block tests its own bit plus 0xc00000, so a new model or a full invalidation
			// rereads it too. This block pairs canAddCard, registered as id 1, with
			// addReportListener.
			if ((dirtyFlags & 0xc00002L) != 0) {
				ObservableBoolean addReportEnabledField;
				if (viewModel != null) {
					addReportEnabledField = viewModel.canAddCard;
					addReportListener = viewModel.addReportListener;
				} else {
					addReportEnabledField = null;
					addReportListener = null;
				}
				// updateRegistration ties id 1 to whichever observable is current, or drops the
				// old one when given null, so a later change reaches onBooleanFieldChanged1.
				updateRegistration(1, addReportEnabledField);
				if (addReportEnabledField != null) {
					addReportEnabled = addReportEnabledField.get();
				} else {
					addReportEnabled = false;
				}
			} else {
				addReportListener = null;
				addReportEnabled = false;
			}
			if ((dirtyFlags & 0xc00004L) != 0) {
				ObservableInt menuIconField;
				if (viewModel != null) {
					menuIconField = viewModel.menuIcon;
				} else {
					menuIconField = null;
				}
				updateRegistration(2, menuIconField);
				if (menuIconField != null) {
					menuIcon = menuIconField.get();
				} else {
					menuIcon = 0;
				}
			} else {
				menuIcon = 0;
			}
			// The listeners are plain fields, not observables, so they are reread only when the
			// model changes or all is invalidated. A null model leaves all six null.
			if ((dirtyFlags & 0xc00000L) != 0 && viewModel != null) {
				dashboardListListener = viewModel.dashboardListListener;
				previousDateListener = viewModel.previousDateListener;
				hidePanelListener = viewModel.hidePanelListener;
				datePickerListener = viewModel.datePickerListener;
				showPanelListener = viewModel.showPanelListener;
				hideMessageListener = viewModel.hideMessageListener;
			} else {
				dashboardListListener = null;
				hidePanelListener = null;
				previousDateListener = null;
				hideMessageListener = null;
				datePickerListener = null;
				showPanelListener = null;
			}
			// Visibility values default to 0, which is View.VISIBLE, whenever the model or its
			// field is null.
			if ((dirtyFlags & 0xc00008L) != 0) {
				ObservableInt hidePanelVisibilityField;
				if (viewModel != null) {
					hidePanelVisibilityField = viewModel.emptyVisibility;
				} else {
					hidePanelVisibilityField = null;
				}
				updateRegistration(3, hidePanelVisibilityField);
				if (hidePanelVisibilityField != null) {
					hidePanelVisibility = hidePanelVisibilityField.get();
				} else {
					hidePanelVisibility = 0;
				}
			} else {
				hidePanelVisibility = 0;
			}
			if ((dirtyFlags & 0xc00010L) != 0) {
				ObservableInt statusVisibilityField;
				if (viewModel != null) {
					statusVisibilityField = viewModel.statusVisibility;
				} else {
					statusVisibilityField = null;
				}
				updateRegistration(4, statusVisibilityField);
				if (statusVisibilityField != null) {
					statusVisibility = statusVisibilityField.get();
				} else {
					statusVisibility = 0;
				}
			} else {
				statusVisibility = 0;
			}
			if ((dirtyFlags & 0xc00020L) != 0) {
				ObservableInt addReportVisibilityField;
				if (viewModel != null) {
					addReportVisibilityField = viewModel.tabVisibility;
				} else {
					addReportVisibilityField = null;
				}
				updateRegistration(5, addReportVisibilityField);
				if (addReportVisibilityField != null) {
					addReportVisibility = addReportVisibilityField.get();
				} else {
					addReportVisibility = 0;
				}
			} else {
				addReportVisibility = 0;
			}
			if ((dirtyFlags & 0xc00040L) != 0) {
				ObservableInt panelVisibilityField;
				if (viewModel != null) {
					panelVisibilityField = viewModel.panelVisibility;
				} else {
					panelVisibilityField = null;
				}
				updateRegistration(6, panelVisibilityField);
				if (panelVisibilityField != null) {
					panelVisibility = panelVisibilityField.get();
				} else {
					panelVisibility = 0;
				}
			} else {
				panelVisibility = 0;
			}
			// Id 7 is skipped in this sequence because it belongs to an included binding; id 12 is
			// skipped further down for the same reason.
			if ((dirtyFlags & 0xc00100L) != 0) {
				ObservableInt showPanelVisibilityField;
				if (viewModel != null) {
					showPanelVisibilityField = viewModel.retryVisibility;
				} else {
					showPanelVisibilityField = null;
				}
				updateRegistration(8, showPanelVisibilityField);
				if (showPanelVisibilityField != null) {
					showPanelVisibility = showPanelVisibilityField.get();
				} else {
					showPanelVisibility = 0;
				}
			} else {
				showPanelVisibility = 0;
			}
			if ((dirtyFlags & 0xc00200L) != 0) {
				ObservableInt panelBackgroundField;
				if (viewModel != null) {
					panelBackgroundField = viewModel.backgroundColor;
				} else {
					panelBackgroundField = null;
				}
				updateRegistration(9, panelBackgroundField);
				if (panelBackgroundField != null) {
					panelBackground = panelBackgroundField.get();
				} else {
					panelBackground = 0;
				}
			} else {
				panelBackground = 0;
			}
			if ((dirtyFlags & 0xc00400L) != 0) {
				ObservableInt hideMessageVisibilityField;
				if (viewModel != null) {
					hideMessageVisibilityField = viewModel.messageVisibility;
				} else {
					hideMessageVisibilityField = null;
				}
				updateRegistration(10, hideMessageVisibilityField);
				if (hideMessageVisibilityField != null) {
					hideMessageVisibility = hideMessageVisibilityField.get();
				} else {
					hideMessageVisibility = 0;
				}
			} else {
				hideMessageVisibility = 0;
			}
			// Bit 0x10000 (id 16, nextEnabled) also brings in nextDateListener, so both are read
			// together and stay paired in the setOnClick call below.
			if ((dirtyFlags & 0xc10000L) != 0) {
				ObservableBoolean nextDateEnabledField;
				if (viewModel != null) {
					nextDateListener = viewModel.nextDateListener;
					nextDateEnabledField = viewModel.nextEnabled;
				} else {
					nextDateEnabledField = null;
					nextDateListener = null;
				}
				updateRegistration(16, nextDateEnabledField);
				if (nextDateEnabledField != null) {
					nextDateEnabled = nextDateEnabledField.get();
				} else {
					nextDateEnabled = false;
				}
			} else {
				nextDateListener = null;
				nextDateEnabled = false;
			}
			if ((dirtyFlags & 0xc00800L) != 0) {
				ObservableInt titleVisibilityField;
				if (viewModel != null) {
					titleVisibilityField = viewModel.errorVisibility;
				} else {
					titleVisibilityField = null;
				}
				updateRegistration(11, titleVisibilityField);
				if (titleVisibilityField != null) {
					titleVisibility = titleVisibilityField.get();
				} else {
					titleVisibility = 0;
				}
			} else {
				titleVisibility = 0;
			}
			if ((dirtyFlags & 0xc02000L) != 0) {
				ObservableField<String> errorMessageField;
				if (viewModel != null) {
					errorMessageField = viewModel.errorMessage;
				} else {
					errorMessageField = null;
				}
				updateRegistration(13, errorMessageField);
				if (errorMessageField != null) {
					errorMessage = errorMessageField.get();
				} else {
					errorMessage = null;
				}
			} else {
				errorMessage = null;
			}
			if ((dirtyFlags & 0xc04000L) != 0) {
				ObservableField<String> messageField;
				if (viewModel != null) {
					messageField = viewModel.message;
				} else {
					messageField = null;
				}
				updateRegistration(14, messageField);
				if (messageField != null) {
					message = messageField.get();
				} else {
					message = null;
				}
			} else {
				message = null;
			}
			if ((dirtyFlags & 0xc08000L) != 0) {
				ObservableInt footerVisibilityField;
				if (viewModel != null) {
					footerVisibilityField = viewModel.overlayVisibility;
				} else {
					footerVisibilityField = null;
				}
				updateRegistration(15, footerVisibilityField);
				if (footerVisibilityField != null) {
					footerVisibility = footerVisibilityField.get();
				} else {
					footerVisibility = 0;
				}
			} else {
				footerVisibility = 0;
			}
			if ((dirtyFlags & 0xc20000L) != 0) {
				ObservableField<String> dateTextField;
				if (viewModel != null) {
					dateTextField = viewModel.dateText;
				} else {
					dateTextField = null;
				}
				updateRegistration(17, dateTextField);
				if (dateTextField != null) {
					dateText = dateTextField.get();
				} else {
					dateText = null;
				}
			} else {
				dateText = null;
			}
			if ((dirtyFlags & 0xc40000L) != 0) {
				ObservableInt avatarImageField;
				if (viewModel != null) {
					avatarImageField = viewModel.errorIcon;
				} else {
					avatarImageField = null;
				}
				updateRegistration(18, avatarImageField);
				if (avatarImageField != null) {
					avatarImage = avatarImageField.get();
				} else {
					avatarImage = 0;
				}
			} else {
				avatarImage = 0;
			}
			if ((dirtyFlags & 0xc80000L) != 0) {
				ObservableFloat nextDateAlphaField;
				if (viewModel != null) {
					nextDateAlphaField = viewModel.nextButtonAlpha;
				} else {
					nextDateAlphaField = null;
				}
				updateRegistration(19, nextDateAlphaField);
				if (nextDateAlphaField != null) {
					nextDateAlpha = nextDateAlphaField.get();
				} else {
					nextDateAlpha = 0.0F;
				}
			} else {
				nextDateAlpha = 0.0F;
			}
			// 0xd00000 and 0xe00000 are 0x100000 and 0x200000 combined with 0xc00000, following
			// the same pattern as the other masks.
			if ((dirtyFlags & 0xd00000L) != 0) {
				ObservableFloat addReportAlphaField;
				if (viewModel != null) {
					addReportAlphaField = viewModel.addButtonAlpha;
				} else {
					addReportAlphaField = null;
				}
				updateRegistration(20, addReportAlphaField);
				if (addReportAlphaField != null) {
					addReportAlpha = addReportAlphaField.get();
				}
			}
			if ((dirtyFlags & 0xe00000L) != 0) {
				ObservableField<String> chartTitleField;
				if (viewModel != null) {
					chartTitleField = viewModel.chartTitle;
				} else {
					chartTitleField = null;
				}
				updateRegistration(21, chartTitleField);
				if (chartTitleField != null) {
					chartTitle = chartTitleField.get();
				}
			}
		} else {
			datePickerListener = null;
			hidePanelListener = null;
			showPanelListener = null;
			previousDateListener = null;
			nextDateListener = null;
			addReportListener = null;
			dashboardListListener = null;
			hideMessageListener = null;
			dateText = null;
			chartTitle = null;
			errorMessage = null;
			message = null;
			statusVisibility = 0;
			nextDateEnabled = false;
			addReportEnabled = false;
			addReportVisibility = 0;
			nextDateAlpha = 0.0F;
			addReportAlpha = 0.0F;
			panelVisibility = 0;
			panelBackground = 0;
			hidePanelVisibility = 0;
			footerVisibility = 0;
			showPanelVisibility = 0;
			titleVisibility = 0;
			avatarImage = 0;
			menuIcon = 0;
			hideMessageVisibility = 0;
		}

		// View.setAlpha exists from API 11 on, so the call is guarded by the build SDK level;
		// nextDateButton's alpha below is guarded the same way.
		if ((dirtyFlags & 0xd00000L) != 0) {
			// api target 11

			if (getBuildSdkInt() >= 11) {

				this.addReportButton.setAlpha(addReportAlpha);
			}
		}
		if ((dirtyFlags & 0xc00020L) != 0) {
			// api target 1

			this.addReportButton.setVisibility(addReportVisibility);
			// headerLayout takes the same tabVisibility value as addReportButton, so both show and
			// hide together.
			this.headerLayout.setVisibility(addReportVisibility);
		}
		// ViewBindingAdapter.setOnClick attaches the listener and sets clickability from
		// addReportEnabled in one step.
		if ((dirtyFlags & 0xc00002L) != 0) {
			// api target 1

			ViewBindingAdapter.setOnClick(this.addReportButton, addReportListener, addReportEnabled);
		}
		if ((dirtyFlags & 0xc00010L) != 0) {
			// api target 1

			this.statusView.setVisibility(statusVisibility);
		}
		if ((dirtyFlags & 0xc80000L) != 0) {
			// api target 11

			if (getBuildSdkInt() >= 11) {

				this.nextDateButton.setAlpha(nextDateAlpha);
			}
		}
		if ((dirtyFlags & 0xc10000L) != 0) {
			// api target 1

			ViewBindingAdapter.setOnClick(this.nextDateButton, nextDateListener, nextDateEnabled);
		}
		// Runs only on a model change or a full invalidation, matching the condition under which
		// the listeners were read. With a null model, each listener is cleared and disableTouch
		// receives null.
		if ((dirtyFlags & 0xc00000L) != 0) {
			// api target 1

			this.previousDateButton.setOnClickListener(previousDateListener);
			this.loginButton.setOnClickListener(showPanelListener);
			this.subtitleText.setOnClickListener(datePickerListener);
			DashboardViewModel.disableTouch(this.footerLayout, viewModel);
			this.hidePanelButton.setOnClickListener(hidePanelListener);
			DashboardViewModel.disableTouch(this.panelLayout, viewModel);
			this.chartTitleText.setOnClickListener(dashboardListListener);
			this.hideMessageButton.setOnClickListener(hideMessageListener);
		}
		// menuIcon is passed to BindingUtils.Visibility.apply rather than setVisibility. The same
		// helper receives the backgroundColor value for panelLayout further down.
		if ((dirtyFlags & 0xc00004L) != 0) {
			// api target 1

			BindingUtils.Visibility.apply(this.menuIconView, menuIcon);
		}
		// The errorIcon value, 0 when absent, is handed to LoginActivity.setImageSrc for
		// avatarView.
		if ((dirtyFlags & 0xc40000L) != 0) {
			// api target 1

			LoginActivity.setImageSrc(this.avatarView, avatarImage);
		}
		// titleText's visibility follows the model's errorVisibility field, which is registered as
		// id 11.
		if ((dirtyFlags & 0xc00800L) != 0) {
			// api target 1

			this.titleText.setVisibility(titleVisibility);
		}
		if ((dirtyFlags & 0xc00100L) != 0) {
			// api target 1

			this.loginButton.setVisibility(showPanelVisibility);
		}
		// A null dateText, whether from the field or from a null model, is passed through as null
		// to TextViewBindingAdapter.setText.
		if ((dirtyFlags & 0xc20000L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.subtitleText, dateText);
		}
		if ((dirtyFlags & 0xc08000L) != 0) {
			// api target 1

			this.footerLayout.setVisibility(footerVisibility);
		}
		if ((dirtyFlags & 0xc00008L) != 0) {
			// api target 1

			this.hidePanelButton.setVisibility(hidePanelVisibility);
		}
		if ((dirtyFlags & 0xc00200L) != 0) {
			// api target 1

			BindingUtils.Visibility.apply(this.panelLayout, panelBackground);
		}
		// panelLayout gets two writes keyed on different bits, id 9 for backgroundColor and id 6
		// for panelVisibility, so either can run without the other.
		if ((dirtyFlags & 0xc00040L) != 0) {
			// api target 1

			this.panelLayout.setVisibility(panelVisibility);
		}
		if ((dirtyFlags & 0xe00000L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.chartTitleText, chartTitle);
		}
		if ((dirtyFlags & 0xc00400L) != 0) {
			// api target 1

			this.hideMessageButton.setVisibility(hideMessageVisibility);
		}
		if ((dirtyFlags & 0xc02000L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.errorMessageText, errorMessage);
		}
		if ((dirtyFlags & 0xc04000L) != 0) {
			// api target 1

			TextViewBindingAdapter.setText(this.messageText, message);
		}
		// Included bindings run after this layout's own views on every pass, whichever bits were
		// dirty.
		executeBindingsOn(accountItem);
		executeBindingsOn(drawerItem);
		executeBindingsOn(extraDrawerItem);
	}
}
