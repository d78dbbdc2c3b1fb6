/*
 * Binds comment records to list rows, each showing the comment with its like count and up to three
 * replies, and handles taps on those rows. getView inflates or reuses a row through
 * CommentViewHolder, then attaches a fresh CommentClickListener that holds that row's record and
 * holder. A like tap updates the screen and the record at once, then sends the request with a
 * callback for that target; on failure the callback calls the opposite like or unlike method on
 * the same listener to restore the count. The write-comment button carries its record as a view
 * tag and opens a reply dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lormeno.R;
import com.lormeno.activity.BaseActivity;
import com.lormeno.bean.CommentListBean;
import com.lormeno.main_list.fragment.CommentAnswerActivity;
import com.lormeno.main_list.fragment.VideoPlayActivity;
import com.lormeno.view.CommentExpandTextView;
import com.lormeno.view.dialog.CommentReplyDialog;

import java.util.ArrayList;
import java.util.List;

public final class CommentListAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, load the like animation and show toasts, and cast to BaseActivity or
	 * VideoPlayActivity when clicks send requests or open screens, so it must be such an activity
	 * for those paths.
	 */
	Context context;
	/**
	 * Public list read directly on each call; count, items and positions all come straight from
	 * it.
	 */
	public List<CommentListBean.Record> records = new ArrayList<CommentListBean.Record>();
	/**
	 * Passed to every reply dialog as its dismiss callback; null unless set.
	 */
	public Runnable dismissListener;
	/**
	 * Sent along with the record id as the ResourceType argument of the reply dialog.
	 */
	String resourceType = "";

	public CommentListAdapter(Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		return records.size();
	}

	@Override
	public final Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// A new row looks up every child view once and keeps them in a holder stored as the row's
		// tag; a recycled row only reads that tag back.
		if (null == convertView) {
			holder = new CommentViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_list_item, parent, false);
			holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.avatar);
			holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
			holder.title = (CommentExpandTextView) convertView.findViewById(R.id.title);
			holder.job = (TextView) convertView.findViewById(R.id.job);
			holder.createTime = (TextView) convertView.findViewById(R.id.create_time);
			holder.upCount = (TextView) convertView.findViewById(R.id.up_count);
			holder.upLayout = (LinearLayout) convertView.findViewById(R.id.up_layout);
			holder.answersLayout = (RelativeLayout) convertView.findViewById(R.id.answers_layout);
			holder.helpupIcon = (ImageView) convertView.findViewById(R.id.helpup_icon);
			holder.moreAnswers = (TextView) convertView.findViewById(R.id.more_answers);
			holder.topTag = (TextView) convertView.findViewById(R.id.top_tag);
			holder.firstAnswerContent = (CommentExpandTextView) convertView.findViewById(R.id.first_answer_content);
			holder.firstAnswerNickname = (TextView) convertView.findViewById(R.id.first_answer_nickname);
			holder.firstAnswerUpCount = (TextView) convertView.findViewById(R.id.first_answer_up_count);
			holder.firstAnswerHelpupIcon = (ImageView) convertView.findViewById(R.id.first_answer_helpup_icon);
			holder.firstAnswerLayout = (RelativeLayout) convertView.findViewById(R.id.first_answer_layout);
			holder.firstAnswerUpLayout = (LinearLayout) convertView.findViewById(R.id.first_answer_up_layout);
			holder.firstAnswerTopTag = (TextView) convertView.findViewById(R.id.first_top_tag);
			holder.secondAnswerContent = (CommentExpandTextView) convertView.findViewById(R.id.second_answer_content);
			holder.secondAnswerNickname = (TextView) convertView.findViewById(R.id.second_answer_nickname);
			holder.secondAnswerUpCount = (TextView) convertView.findViewById(R.id.second_answer_up_count);
			holder.secondAnswerHelpupIcon = (ImageView) convertView.findViewById(R.id.second_answer_helpup_icon);
			holder.secondAnswerLayout = (RelativeLayout) convertView.findViewById(R.id.second_answer_layout);
			holder.secondAnswerUpLayout = (LinearLayout) convertView.findViewById(R.id.second_answer_up_layout);
			holder.secondAnswerTopTag = (TextView) convertView.findViewById(R.id.second_top_tag);
			holder.thirdAnswerContent = (CommentExpandTextView) convertView.findViewById(R.id.third_answer_content);
			holder.thirdAnswerNickname = (TextView) convertView.findViewById(R.id.third_answer_nickname);
			holder.thirdAnswerUpCount = (TextView) convertView.findViewById(R.id.third_answer_up_count);
			holder.thirdAnswerHelpupIcon = (ImageView) convertView.findViewById(R.id.third_answer_helpup_icon);
			holder.thirdAnswerLayout = (RelativeLayout) convertView.findViewById(R.id.third_answer_layout);
			holder.thirdAnswerUpLayout = (LinearLayout) convertView.findViewById(R.id.third_answer_up_layout);
			holder.thirdAnswerTopTag = (TextView) convertView.findViewById(R.id.third_top_tag);
			// Text colour and sizes are set once, when the row is created, and carry over to every
			// later reuse of the row.
			holder.title.setTextColor(0xFF666666);
			holder.firstAnswerContent.setTextColor(0xFF666666);
			holder.secondAnswerContent.setTextColor(0xFF666666);
			holder.thirdAnswerContent.setTextColor(0xFF666666);
			holder.title.setTextSize(14);
			holder.firstAnswerContent.setTextSize(13);
			holder.secondAnswerContent.setTextSize(13);
			holder.thirdAnswerContent.setTextSize(13);
			// This button gets one listener with no record or holder; onClick reads the record
			// from the button's tag, which each bind replaces, so a reused row posts for the
			// record it now shows.
			View writeComment = convertView.findViewById(R.id.write_comment_lsy);
			writeComment.setOnClickListener(new CommentClickListener());
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// A position past the end of records yields null instead of a bound row.
		if (position >= getCount()) {
			convertView = null;
		} else {
			CommentListBean.Record room = (CommentListBean.Record) records.get(position);
			(convertView.findViewById(R.id.write_comment_lsy)).setTag(room);
			// A new listener on each bind ties clicks to this position's record and this holder,
			// so a recycled row does not act on the record it showed before.
			CommentClickListener listener = new CommentClickListener(room, holder);
			holder.upLayout.setOnClickListener(listener);
			holder.firstAnswerUpLayout.setOnClickListener(listener);
			holder.secondAnswerUpLayout.setOnClickListener(listener);
			holder.thirdAnswerUpLayout.setOnClickListener(listener);
			holder.moreAnswers.setOnClickListener(listener);
			holder.title.setOnClickAction(listener);
			holder.firstAnswerContent.setOnClickAction(listener);
			holder.secondAnswerContent.setOnClickAction(listener);
			holder.thirdAnswerContent.setOnClickAction(listener);
			com.bokecc.sdk.mobile.drm.a.fetchImageWithDownSample(holder.avatar, room.getAvatar(), 24, 24);
			holder.nickname.setText(room.getNickname());
			holder.title.setText(room.getTitle());
			holder.createTime.setText(room.getCtime());
			holder.upCount.setText(room.getUp_count());
			holder.job.setText(room.getJob());
			// All top tags are hidden first because the code below and the bind helpers only ever
			// make them visible; a reused row would otherwise keep a tag from an earlier record.
			holder.topTag.setVisibility(View.GONE);
			holder.firstAnswerTopTag.setVisibility(View.GONE);
			holder.secondAnswerTopTag.setVisibility(View.GONE);
			holder.thirdAnswerTopTag.setVisibility(View.GONE);

			if (room.is_top()) {
				holder.topTag.setVisibility(View.VISIBLE);
			}
			if (room.is_helpup()) {
				holder.helpupIcon.setSelected(true);
			} else {
				holder.helpupIcon.setSelected(false);
			}
			// answer_count is a numeric string and must parse, or getView throws. Over three, the
			// link shows the surplus, e.g. 5 replies give text naming 2 more; at three or fewer it
			// is hidden.
			int answerCount = Integer.parseInt(room.getAnswer_count());
			if (answerCount > 3) {
				holder.moreAnswers.setVisibility(View.VISIBLE);
				holder.moreAnswers.setText("查看其他"+(answerCount-3)+"个回复");
			} else {
				holder.moreAnswers.setVisibility(View.GONE);
			}
			// Shows as many reply slots as there are answer records, capped at three, and hides
			// the whole reply block for null or empty. getAnswerlist() must return an object for
			// every record.
			List<CommentListBean.AnswerRecord> answerRecords = room.getAnswerlist().getRecords();
			if (answerRecords == null || answerRecords.size() == 0) {
				holder.answersLayout.setVisibility(View.GONE);
			} else if (answerRecords.size() == 1) {
				holder.answersLayout.setVisibility(View.VISIBLE);
				holder.firstAnswerLayout.setVisibility(View.VISIBLE);
				holder.secondAnswerLayout.setVisibility(View.GONE);
				holder.thirdAnswerLayout.setVisibility(View.GONE);
				bindFirstAnswer(holder, answerRecords);
			} else if (answerRecords.size() == 2) {
				holder.answersLayout.setVisibility(View.VISIBLE);
				holder.firstAnswerLayout.setVisibility(View.VISIBLE);
				holder.secondAnswerLayout.setVisibility(View.VISIBLE);
				holder.thirdAnswerLayout.setVisibility(View.GONE);
				bindFirstAnswer(holder, answerRecords);
				bindSecondAnswer(holder, answerRecords);
			} else if (answerRecords.size() >= 3) {
				holder.answersLayout.setVisibility(View.VISIBLE);
				holder.firstAnswerLayout.setVisibility(View.VISIBLE);
				holder.secondAnswerLayout.setVisibility(View.VISIBLE);
				holder.thirdAnswerLayout.setVisibility(View.VISIBLE);
				bindFirstAnswer(holder, answerRecords);
				bindSecondAnswer(holder, answerRecords);
				// The third slot is filled inline with the same steps the two helpers use.
				CommentListBean.AnswerRecord answer3 = answerRecords.get(2);
				holder.thirdAnswerContent.setText(answer3.getContent());
				holder.thirdAnswerUpCount.setText(answer3.getUp_count());
				holder.thirdAnswerNickname.setText(answer3.getNickname());
				if (answer3.is_helpup()) {
					holder.thirdAnswerHelpupIcon.setSelected(true);
				} else {
					holder.thirdAnswerHelpupIcon.setSelected(false);
				}
				if (answer3.is_top()) {
					holder.thirdAnswerTopTag.setVisibility(View.VISIBLE);
				}
			}
		}
		return convertView;
	}

	/**
	 * Fills the first reply slot from index 0, so the list must be non-empty. The top tag is only
	 * turned on here, relying on getView having hidden it.
	 */
	private static void bindFirstAnswer(CommentListAdapter.CommentViewHolder holder, List<CommentListBean.AnswerRecord> answerRecords) {
		CommentListBean.AnswerRecord answer = answerRecords.get(0);
		holder.firstAnswerContent.setText(answer.getContent());
		holder.firstAnswerUpCount.setText(answer.getUp_count());
		holder.firstAnswerNickname.setText(answer.getNickname());
		if (answer.is_helpup()) {
			holder.firstAnswerHelpupIcon.setSelected(true);
		} else {
			holder.firstAnswerHelpupIcon.setSelected(false);
		}
		if (answer.is_top()) {
			holder.firstAnswerTopTag.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same as bindFirstAnswer for index 1, so the list needs at least two entries.
	 */
	private static void bindSecondAnswer(CommentListAdapter.CommentViewHolder holder, List<CommentListBean.AnswerRecord> answerRecords) {
		CommentListBean.AnswerRecord answer = answerRecords.get(1);
		holder.secondAnswerContent.setText(answer.getContent());
		holder.secondAnswerUpCount.setText(answer.getUp_count());
		holder.secondAnswerNickname.setText(answer.getNickname());
		if (answer.is_helpup()) {
			holder.secondAnswerHelpupIcon.setSelected(true);
		} else {
			holder.secondAnswerHelpupIcon.setSelected(false);
		}
		if (answer.is_top()) {
			holder.secondAnswerTopTag.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Child views of one row, looked up once when the row is inflated and kept as its tag: one
	 * group for the comment, plus three matching groups for the reply slots.
	 */
	final class CommentViewHolder {
		SimpleDraweeView avatar;
		TextView nickname;
		CommentExpandTextView title;
		TextView job;
		TextView topTag;
		TextView createTime;
		TextView upCount;
		ImageView helpupIcon;
		LinearLayout upLayout;
		RelativeLayout answersLayout;
		CommentExpandTextView firstAnswerContent;
		TextView firstAnswerNickname;
		TextView firstAnswerUpCount;
		ImageView firstAnswerHelpupIcon;
		RelativeLayout firstAnswerLayout;
		LinearLayout firstAnswerUpLayout;
		TextView firstAnswerTopTag;

		CommentExpandTextView secondAnswerContent;
		TextView secondAnswerNickname;
		TextView secondAnswerUpCount;
		ImageView secondAnswerHelpupIcon;
		RelativeLayout secondAnswerLayout;
		LinearLayout secondAnswerUpLayout;
		TextView secondAnswerTopTag;

		CommentExpandTextView thirdAnswerContent;
		TextView thirdAnswerNickname;
		TextView thirdAnswerUpCount;
		ImageView thirdAnswerHelpupIcon;
		RelativeLayout thirdAnswerLayout;
		LinearLayout thirdAnswerUpLayout;
		TextView thirdAnswerTopTag;

		TextView moreAnswers;

	}

	/**
	 * Click handler in two forms. The no-arg form, set once on the write-comment button, has no
	 * record or holder. The other is made on each bind with the record and holder. The like
	 * callbacks read adapter and holder and call the like and unlike methods, which is why those
	 * are package-visible.
	 */
	final class CommentClickListener implements View.OnClickListener {
		
		public CommentClickListener() {
			
		}

		/**
		 * Lets the callbacks reach the adapter's context through the listener.
		 */
		final CommentListAdapter adapter = CommentListAdapter.this;
		private CommentListBean.Record record;
		CommentViewHolder holder;
		private Animation animation;
		
		public CommentClickListener(CommentListBean.Record record, CommentViewHolder holder) {
			this.record = record;
			this.holder = holder;
			// Loaded per bound listener; the no-arg form leaves it null, and only the like methods
			// use it, which need a holder anyway.
			animation = AnimationUtils.loadAnimation(context, R.anim.like_anim);
		}

		@Override
		public final void onClick(View v) {
			// Picks the action by the id of the tapped view; the write button and the four up
			// layouts have cases, and any other id, moreAnswers included, falls to the default
			// that opens the answer screen.
			switch (v.getId()) {
			case R.id.write_comment_lsy:
				Object item = v.getTag();
				// Only a tag holding a Record opens the dialog, and only for a logged-in user and
				// a BaseActivity context. The analytics event is logged after the check, whether
				// or not the dialog opened.
				if (item != null && item instanceof CommentListBean.Record) {
					if(ApiCalls.isLoggedIn()){
						CommentListBean.Record room = (CommentListBean.Record) item;
						Bundle bundle = new Bundle();
						bundle.putString("AskId", room.getId());
						bundle.putString("ResourceType", resourceType);
						CommentReplyDialog dialog = new CommentReplyDialog();
						dialog.setArguments(bundle);
						dialog.setStyle(CommentReplyDialog.STYLE_NO_TITLE,R.style.NotDimingDialogFragmentTheme);
						dialog.setDismissCallback(dismissListener);
						if(context != null && context instanceof BaseActivity) {
							dialog.show(((BaseActivity)context).getSupportFragmentManager() , getClass().getName());
						} 
					} else {
						Toast.makeText(context, context.getResources().getString(R.string.do_login_first), Toast.LENGTH_SHORT).show();
					}
				}
				Analytics.onEvent(context, "course_reply_publish");
				break;
			// The icon's selected state decides between unlike and like. The new count is shown
			// and stored before the request, and the callback undoes it on failure. E.g. selected
			// at 5 shows 4 and sends unlikeAsk; if that fails, the callback calls likeComment(4)
			// and 5 returns.
			case R.id.up_layout:
				if(holder!=null){
					if(ApiCalls.isLoggedIn()){
						if(holder.helpupIcon.isSelected()){
							unlikeComment(Integer.parseInt(holder.upCount.getText().toString()));
							ApiCalls.unlikeAsk((BaseActivity) context,record.getId(),new CommentCancelLikeCallback(this));
							
						} else {
							likeComment(Integer.parseInt(holder.upCount.getText().toString()));
							ApiCalls.likeAsk((BaseActivity) context,record.getId(),new CommentLikeCallback(this));
						}
					} else {
						Toast.makeText(context, context.getResources().getString(R.string.do_login_first), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.first_answer_up_layout:
					if(holder!=null){
						if(ApiCalls.isLoggedIn()){
							// Slot n reads answer n-1 of the record, which exists because getView
							// only shows that slot when the list is that long.
							CommentListBean.AnswerRecord answer = record.getAnswerlist().getRecords().get(0);
							if(holder.firstAnswerHelpupIcon.isSelected()){
								unlikeFirstAnswer(Integer.parseInt((String) holder.firstAnswerUpCount.getText()), answer);
								ApiCalls.unlikeAnswer((BaseActivity) context,answer.getId(),new FirstAnswerCancelLikeCallback(this, answer));
							} else {
								likeFirstAnswer(Integer.parseInt((String) holder.firstAnswerUpCount.getText()), answer);
								ApiCalls.likeAnswer((BaseActivity) context,answer.getId(),new FirstAnswerLikeCallback(this, answer));
							}
						} else {
							Toast.makeText(context, context.getResources().getString(R.string.do_login_first), Toast.LENGTH_SHORT).show();
						}
					}
					break;
			case R.id.second_answer_up_layout:
				if(holder!=null){
					if(ApiCalls.isLoggedIn()){
						// Same toggle for the second reply, at index 1, with its own pair of
						// callbacks.
						CommentListBean.AnswerRecord answer = record.getAnswerlist().getRecords().get(1);
						if(holder.secondAnswerHelpupIcon.isSelected()){
							unlikeSecondAnswer(Integer.parseInt((String) holder.secondAnswerUpCount.getText()), answer);
							ApiCalls.unlikeAnswer((BaseActivity) context,answer.getId(),new SecondAnswerCancelLikeCallback(this, answer));
						} else {
							likeSecondAnswer(Integer.parseInt((String) holder.secondAnswerUpCount.getText()), answer);
							ApiCalls.likeAnswer((BaseActivity) context,answer.getId(),new SecondAnswerLikeCallback(this, answer));
						}
					} else {
						Toast.makeText(context, context.getResources().getString(R.string.do_login_first), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case R.id.third_answer_up_layout:
					if(holder!=null){
					if(ApiCalls.isLoggedIn()){
						// Same toggle for the third reply, at index 2.
						CommentListBean.AnswerRecord answer = record.getAnswerlist().getRecords().get(2);
						if(holder.thirdAnswerHelpupIcon.isSelected()){
							unlikeThirdAnswer(Integer.parseInt((String) holder.thirdAnswerUpCount.getText()), answer);
							ApiCalls.unlikeAnswer((BaseActivity) context,answer.getId(),new ThirdAnswerCancelLikeCallback(this, answer));
						} else {
							likeThirdAnswer(Integer.parseInt((String) holder.thirdAnswerUpCount.getText()), answer);
							ApiCalls.likeAnswer((BaseActivity) context,answer.getId(),new ThirdAnswerLikeCallback(this, answer));
						}
					} else {
						Toast.makeText(context, context.getResources().getString(R.string.do_login_first), Toast.LENGTH_SHORT).show();
					}
				}
				break;
			default:
				// Opens the answer screen for this record for a result with request code 233,
				// passing the record id under the extra key "111"; context must be a
				// VideoPlayActivity. The no-arg listener has no record and does nothing here.
				if(record != null) {
					Intent i = new Intent(context,CommentAnswerActivity.class);
					i.putExtra("111",record.getId());
					VideoPlayActivity activity = (VideoPlayActivity)context;
					activity.startActivityForResult(i, 233);
				}
				break;
			}
		}

		/**
		 * currentCount is read from the count text at the time of the call. The lowered count and
		 * flag are written into the record as well, so a later rebind of the row shows the same
		 * state.
		 */
		final void unlikeComment(int currentCount) {
			holder.helpupIcon.setSelected(false);
			holder.upCount.setText(""+(currentCount-1));
			record.setUp_count(""+(currentCount-1));
			record.setIs_helpup(false);
		}

		/**
		 * Reverse of unlikeComment: selects the icon, plays the like animation and adds one, e.g.
		 * 7 becomes 8 both on screen and in the record.
		 */
		final void likeComment(int currentCount) {
			holder.helpupIcon.setSelected(true);
			holder.helpupIcon.startAnimation(animation);
			holder.upCount.setText(""+(currentCount+1));
			record.setUp_count(""+(currentCount+1));
			record.setIs_helpup(true);
		}

		/**
		 * The reply versions below do the same for one slot, writing into the AnswerRecord passed
		 * in instead of into record.
		 */
		final void unlikeFirstAnswer(int currentCount, CommentListBean.AnswerRecord answer) {
			holder.firstAnswerHelpupIcon.setSelected(false);
			holder.firstAnswerUpCount.setText(""+(currentCount-1));
			answer.setUp_count(""+(currentCount-1));
			answer.setIs_helpup(false);
		}

		final void likeFirstAnswer(int currentCount, CommentListBean.AnswerRecord answer) {
			holder.firstAnswerHelpupIcon.setSelected(true);
			holder.firstAnswerHelpupIcon.startAnimation(animation);
			holder.firstAnswerUpCount.setText(""+(currentCount+1));
			answer.setUp_count(""+(currentCount+1));
			answer.setIs_helpup(true);
		}

		final void unlikeSecondAnswer(int currentCount, CommentListBean.AnswerRecord answer) {
			holder.secondAnswerHelpupIcon.setSelected(false);
			holder.secondAnswerUpCount.setText(""+(currentCount-1));
			answer.setUp_count(""+(currentCount-1));
			answer.setIs_helpup(false);
		}

		final void likeSecondAnswer(int currentCount, CommentListBean.AnswerRecord answer) {
			holder.secondAnswerHelpupIcon.setSelected(true);
			holder.secondAnswerHelpupIcon.startAnimation(animation);
			holder.secondAnswerUpCount.setText(""+(currentCount+1));
			answer.setUp_count(""+(currentCount+1));
			answer.setIs_helpup(true);
		}

		final void unlikeThirdAnswer(int currentCount, CommentListBean.AnswerRecord answer) {
			holder.thirdAnswerHelpupIcon.setSelected(false);
			holder.thirdAnswerUpCount.setText(""+(currentCount-1));
			answer.setUp_count(""+(currentCount-1));
			answer.setIs_helpup(false);
		}

		final void likeThirdAnswer(int currentCount, CommentListBean.AnswerRecord answer) {
			holder.thirdAnswerHelpupIcon.setSelected(true);
			holder.thirdAnswerHelpupIcon.startAnimation(animation);
			holder.thirdAnswerUpCount.setText(""+(currentCount+1));
			answer.setUp_count(""+(currentCount+1));
			answer.setIs_helpup(true);
		}
	}
}
