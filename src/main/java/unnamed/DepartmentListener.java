package unnamed;

import com.lormeno.user.bean.DepartmentBean;

public interface DepartmentListener extends ApiListener {
    void onDepartmentLoaded(DepartmentBean bean);
}
