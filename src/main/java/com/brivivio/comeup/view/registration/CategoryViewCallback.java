/*
 * Events a category-picking view reports: save-button state, the chosen category, and input start,
 * search text and stop.
 */
package com.brivivio.comeup.view.registration;

public interface CategoryViewCallback {
    void setSaveBtn(boolean check);
    void setSelectCatagory(String catagory_data);
    void startCategoryInput();
    void searchCatagory(String inputText);
    void stopCatagoryInput();
}
