/*
 * Fills ConversationListAdapter from getImGroupList and routes each row's child taps either to
 * deleting the group or to opening the chat screen that fits its groupType. MainActivity's hiding
 * and showing of tabs is what drives onHiddenChanged here. EventBus registration and the adapter's
 * unread listener follow the view: both are set up in onCreateView and released in onDestroyView.
 */
package com.bridavo.doctor.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridavo.doctor.base.BaseResponse;
import com.bridavo.doctor.bean.msg.ConversationListBean;
import com.bridavo.doctor.databinding.FragmentMessageBinding;
import com.bridavo.doctor.ui.main.adapter.ConversationListAdapter;
import com.bridavo.doctor.ui.msg.TXChatActivity;
import com.example.sodoctor.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;

import app.core.AppHelper;
import app.core.ui.BusEvent;
import app.core.ui.PageResult;
import android.content.Intent;

import com.bridavo.doctor.ui.consultation.TXConsultationRoomChatActivity;
import com.bridavo.doctor.ui.msg.TXSystemChatActivity;
import com.bridavo.doctor.ui.msg.WenZhenMessageActivity;

import app.http.ApiCallback;
import app.net.api.ServiceHolder;
import app.ui.main.message.MessageFragmentConsumer;

/**
 * The Messages tab: the doctor's conversations (system, cloud rooms, consultations) with their unread
 * counts. It reloads when shown and when a chat was read (bus 31) or a consultation ended (bus 32).
 */
public class MessageFragment extends Fragment {
    /** The conversation open on screen, "" when none; chat screens set and clear it. */
    public static String currentConversationId = "";

    private FragmentMessageBinding binding;
    private final ConversationListAdapter adapter = new ConversationListAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentMessageBinding.inflate(inflater, container, false);
        RecyclerView list = binding.getRoot().findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The adapter keeps a consumer built with this fragment. onDestroyView passes false and
        // null so it lets go of it.
        adapter.setUnreadListener(true, new MessageFragmentConsumer(this));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            ConversationListBean item = adapter.getItem(position);
            // tv_delete deletes the group, and any other child tap opens a chat by groupType. Type
            // 1 opens the system chat, 3 the consultation room chat by group id and name, and
            // every other value the order chat by order number and group id.
            if (view.getId() == R.id.tv_delete) {
                delete(item, position);
            } else if (item.getGroupType() == 1) {
                TXSystemChatActivity.start(requireActivity());
            } else if (item.getGroupType() == 3) {
                TXConsultationRoomChatActivity.start(requireActivity(), item.getGroupId(), item.getGroupName());
            } else {
                TXChatActivity.start(requireActivity(), item.getOrderNo(), item.getGroupId(), false);
            }
        });
        binding.tvServer.setOnClickListener(v -> startActivity(new Intent(getContext(), WenZhenMessageActivity.class)));
        // Registering here and unregistering in onDestroyView keeps one registration per view,
        // since EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        loadConversations();
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires only when the hidden state changes, not on the first add, which
        // the load in onCreateView covers.
        if (!hidden) {
            loadConversations();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        adapter.setUnreadListener(false, null);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BusEvent event) {
        // ThreadMode.MAIN delivers on the main thread, so the reload may touch the adapter
        // directly. Codes 31 and 32 reload, and every other code is ignored.
        if (event.getCode() == 31 || event.getCode() == 32) {
            loadConversations();
        }
    }

    /** Shows the unread mark of the consultation messages. */
    public void onTypeMessageList(Boolean hasUnread) {
        binding.conversationUnread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
    }

    private void loadConversations() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("doctorId", AppHelper.getDoctorId());
        params.put("pageNo", 1);
        // Only the first page of up to 100 groups is requested, and setNewData replaces the whole
        // list with it.
        params.put("pageSize", 100);
        ServiceHolder.getPrimary().getImGroupList(params).enqueue(new ApiCallback<PageResult<ConversationListBean>>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<PageResult<ConversationListBean>> response) {
                if (response == null) return;
                adapter.setNewData(response.getData().getList());
            }
        });
    }

    private void delete(ConversationListBean item, int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("groupId", item.getGroupId());
        ServiceHolder.getPrimary().deleteImMessage(params).enqueue(new ApiCallback<Object>(getLifecycle()) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The row is removed only after a non-null response, so a failed delete leaves the
                // list as shown.
                if (response == null) return;
                adapter.remove(position);
            }
        });
    }
}
