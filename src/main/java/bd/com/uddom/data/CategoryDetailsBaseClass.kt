package bd.com.uddom.data

//holds a keyed item of arbitrary data
class CategoryDetailsBaseClass(var key: String, var data: Any)
