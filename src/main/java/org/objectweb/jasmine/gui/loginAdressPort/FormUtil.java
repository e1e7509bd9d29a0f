/*
 * Builds SWT FormData for a control and installs it as the control's layout data, so the control's
 * parent must use FormLayout. Each side is attached either to a percentage of the parent, when
 * given an Integer, or to a neighbouring Control, with a fixed inset pushed inward: plus insetX or
 * insetY on left and top, minus on right and bottom. The first setFormLayout leaves the size free
 * when a side is null. The second uses the given height when top or bottom is null. Both replace
 * any layout data the control had before.
 */
package org.objectweb.jasmine.gui.loginAdressPort;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.widgets.Control;

public class FormUtil {

    /**
     * Pixel gap applied on every attachment; static and package-visible, so a change here moves
     * every control laid out afterwards.
     */
    static int insetX = 2;

    static int insetY = 2;

    static int HEIGHT1 = 25;

    static int HEIGHT2 = 25;

    static int HEIGHT3 = 17;

    /**
     * Attach the control to percentages (Integer) or to other controls on each side.
     * A null side leaves the matching size at its default.
     */
    public static void setFormLayout(Control c, Object left, Object right, Object top, Object bottom) {
        // A fresh FormData each call, so sides not given here lose any attachment the control had
        // before.
        FormData tmpLayout = new FormData();
        if(left != null) {
            // Any non-Integer value is cast to Control, so passing another type fails with
            // ClassCastException.
            if(left instanceof Integer){
                tmpLayout.left = new FormAttachment(((Integer)left).intValue(), insetX);
            } else {
                tmpLayout.left = new FormAttachment((Control)left, insetX);
            }
        } else {
            // Without a left edge the width stays SWT.DEFAULT, so FormLayout takes the control's
            // preferred width and places it from the right attachment, if any.
            tmpLayout.width = SWT.DEFAULT;
        }

        if(right != null) {
            if(right instanceof Integer){
                // Negative offset keeps the right edge inside the target: with left 0 and right
                // 100 the control spans the parent less 2 pixels on each side.
                tmpLayout.right = new FormAttachment(((Integer)right).intValue(), -insetX);
            } else {
                tmpLayout.right = new FormAttachment((Control)right, -insetX);
            }
        } else {
            tmpLayout.width = SWT.DEFAULT;
        }
        
        if(top != null){
            if(top instanceof Integer){
                tmpLayout.top = new FormAttachment(((Integer)top).intValue(), insetY);
            } else {
                tmpLayout.top = new FormAttachment((Control)top, insetY);
            }
        } else {
            tmpLayout.height = SWT.DEFAULT;
        }

        if(bottom != null) {
            if(bottom instanceof Integer){
                tmpLayout.bottom = new FormAttachment(((Integer)bottom).intValue(), -insetY);
            } else {
                tmpLayout.bottom = new FormAttachment((Control)bottom, -insetY);
            }
        } else {
            tmpLayout.height = SWT.DEFAULT;
        }        
        c.setLayoutData(tmpLayout);
    }

    /**
     * Same attachments as the overload above, but a null top or bottom fixes the height instead of
     * using the preferred one; for example top attached to a label and bottom null with height 25
     * gives a 25-pixel control just below the label.
     */
    public static void setFormLayout(Control c, Object left, Object right, Object top, Object bottom, int height) {
        FormData tmpLayout = new FormData();
        if(left != null) {
            if(left instanceof Integer){
                tmpLayout.left = new FormAttachment(((Integer)left).intValue(), insetX);
            } else {
                tmpLayout.left = new FormAttachment((Control)left, insetX);
            }
        } else {
            tmpLayout.width = SWT.DEFAULT;
        }

        if(right != null) {
            if(right instanceof Integer){
                tmpLayout.right = new FormAttachment(((Integer)right).intValue(), -insetX);
            } else {
                tmpLayout.right = new FormAttachment((Control)right, -insetX);
            }
        } else {
            tmpLayout.width = SWT.DEFAULT;
        }
        
        if(top != null){
            if(top instanceof Integer){
                tmpLayout.top = new FormAttachment(((Integer)top).intValue(), insetY);
            } else {
                tmpLayout.top = new FormAttachment((Control)top, insetY);
            }
        } else {
            // Height is only written when a vertical side is missing; with both top and bottom
            // attached the argument is ignored.
            tmpLayout.height = height;
        }

        if(bottom != null) {
            if(bottom instanceof Integer){
                tmpLayout.bottom = new FormAttachment(((Integer)bottom).intValue(), -insetY);
            } else {
                tmpLayout.bottom = new FormAttachment((Control)bottom, -insetY);
            }
        } else {
            tmpLayout.height = height;
        }        
        c.setLayoutData(tmpLayout);        
    }
}
